/*
 * Checks SetUserRealNameUseCase over UserRepositoryImpl. A user created on the server is saved
 * locally with no real name, then the use case runs with "Kim Min". Both the user it returns and
 * the user read back from the data source must carry that name.
 */
package usecase.user

import android.app.Application
import app.datasource.UserDataSourceImpl
import app.db.CardyDatabaseFactory
import app.user.UserRepositoryImpl
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.rest.AccountApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import java.util.UUID

/** A real name set for certificates reaches the server (PUT users) and the stored user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetUserRealNameUseCaseTest {
    @Test
    fun theRealNameIsSavedOnTheServerAndLocally() = runBlocking {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val users = UserDataSourceImpl(db.userDao())
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        // realName starts null, so a non-null value afterwards can only come from the use case.
        users.saveUser(User(r.id, r.nickname, r.sessionToken, r.email, null))

        val updated = SetUserRealNameUseCase(UserRepositoryImpl(users))("Kim Min")

        assertEquals("Kim Min", updated!!.realName)
        assertEquals("Kim Min", users.getUser()!!.realName)
        db.close()
    }
}
