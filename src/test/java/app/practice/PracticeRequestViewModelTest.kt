/*
 * Loads a grammar practice through GrammarPracticeRequestViewModel. The view model is wired with a
 * practice repository, a settings repository and a user repository, all over a fresh database.
 * Setup starts AppServer, registers an account under a random address and saves it through
 * UserDataSourceImpl, the source the user repository is built on. The test observes
 * getPracticeList and pumps the main looper until a successful Result arrives or 10 s pass. It
 * then expects a wait error first and problems from part "g" only.
 */
package app.practice

import android.app.Application
import android.os.Looper
import app.datasource.UserDataSourceImpl
import app.db.CardyDatabaseFactory
import app.user.UserRepositoryImpl
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.db.CardyDatabaseDef
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.prefs.PlayerPref
import setting.SettingRepositoryImpl
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.ApiWaitResponseException
import com.jalnelia.mangolingo.viewmodels.practice.GrammarPracticeRequestViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repositories.practice.PracticeRepository
import server.AppServer
import server.IdTokens
import java.util.UUID

/** A practice game's problems for its part, loaded through the request view model from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PracticeRequestViewModelTest {
    private lateinit var db: CardyDatabaseDef
    private lateinit var viewModel: GrammarPracticeRequestViewModel

    @Before
    fun signUp() = runBlocking {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        db = CardyDatabaseFactory.build(app)
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val users = UserDataSourceImpl(db.userDao())
        // Unlike the other User constructions, this one passes "Ann" again as a fifth argument.
        users.saveUser(User(r.id, r.nickname, r.sessionToken, r.email, "Ann"))
        viewModel = GrammarPracticeRequestViewModel(
            PracticeRepository(db.practiceDao()),
            SettingRepositoryImpl(db.garvaVikDao(), SettingPref(app, SplitInstallManagerFactory.create(app)), PlayerPref(app)),
            UserRepositoryImpl(users),
        )
    }

    @After
    fun close() = db.close()

    @Test
    fun aPracticeWaitsThenGetsTheProblemsOfItsPart() {
        val values = mutableListOf<Result<ArrayList<ProblemInfo>>>()
        // observeForever needs no lifecycle owner, and every emitted Result is appended in arrival
        // order.
        viewModel.getPracticeList().observeForever { values.add(it) }
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops at the first success or at the deadline; if the deadline passes,
        // getOrThrow below fails with the last error.
        while (values.none { it.isSuccess } && System.currentTimeMillis() < deadline) {
            // idle runs the tasks posted to the main looper so LiveData values reach the observer,
            // and the sleep gives background work time to progress between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The first emission must be a failure carrying ApiWaitResponseException; first() throws
        // if nothing was emitted at all.
        assertTrue(values.first().exceptionOrNull() is ApiWaitResponseException)
        val problems = values.last().getOrThrow()
        assertTrue(problems.isNotEmpty())
        // Every loaded problem has part "g".
        assertEquals(setOf("g"), problems.map { it.part }.toSet())
    }
}
