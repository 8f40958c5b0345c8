/*
 * Exercises two onboarding survey use cases against a Room database and the server started through
 * AppServer. SaveGarvaVikUseCase stores the chosen purpose, and GetMainThemeListByUserLevelUseCase
 * lists main themes for a purpose. @Before starts the server and builds the database, and @After
 * closes it.
 */
package onboarding3

import android.app.Application
import app.datasource.UserDataSourceImpl
import app.db.CardyDatabaseFactory
import app.theme.datasource.ThemeLocalDataSource
import app.theme2.ThemeRepositoryImpl
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.db.CardyDatabaseDef
import com.jalnelia.mangolingo.prefs.PlayerPref
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.ThemeApi
import com.jalnelia.mangolingo.rest.allApiService
import datasource.remote.theme.ThemeRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import setting.SettingRepositoryImpl
import java.util.UUID

/** The sign-up survey's answers through its use cases, the Room database and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyUseCasesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: CardyDatabaseDef

    @Before
    fun open() {
        AppServer.startForApp()
        db = CardyDatabaseFactory.build(app)
    }

    @After
    fun close() = db.close()

    @Test
    fun thePurposeChosenOnPageOneIsStored() = runBlocking {
        // SettingPref takes a SplitInstallManager, created here from the Play Core factory.
        val settings = SettingRepositoryImpl(db.garvaVikDao(), SettingPref(app, SplitInstallManagerFactory.create(app)), PlayerPref(app))
        SaveGarvaVikUseCase(settings).saveGarvaVik(GarvaVik(id = 3, code = 3, name = "career", title = "For my career"))
        // The code is read back through the same repository that saved it. A null result fails the
        // check rather than throwing.
        assertEquals(3, settings.getGarvaVik()?.code)
    }

    @Test
    fun theThemePageListsTheServersThemesForThePurpose() = runBlocking {
        // A new account is opened and saved with its session token. The theme repository below
        // gets the user from that data source for its server call.
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val users = UserDataSourceImpl(db.userDao())
        users.saveUser(User(r.id, r.nickname, r.sessionToken, r.email, "Ann"))
        val themes = ThemeRepositoryImpl(
            ThemeLocalDataSource(db.userThemeDao(), db.mainThemeDao(), db.subThemeDao(), db.themePatternDao()),
            ThemeRemoteDataSource(ThemeApi(allApiService)),
            users,
            SettingPref(app, SplitInstallManagerFactory.create(app)),
        )
        // purpose 4: the stand-in's themes 2 and 3 name it among their purposes
        assertEquals(listOf(2, 3), GetMainThemeListByUserLevelUseCase(themes).getMainThemeList(0, 0, 4).map { it.id })
    }
}
