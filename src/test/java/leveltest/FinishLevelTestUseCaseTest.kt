/*
 * Runs the placement-test finish against the server started by AppServer.startForApp() and a Room
 * database from CardyDatabaseFactory. The first test opens an account, fetches a "silver" level
 * test, marks every problem correct and invokes FinishLevelTestUseCase. It then reads back the
 * stored level and the home card count. The second test drives LevelTestViewModel with a stale
 * saved session and checks the finish job. Repositories that these paths should not reach are
 * proxies that throw on any call.
 */
package leveltest

import ad.AdRepositoryImpl
import adlocal.AdLocalDataSourceImpl
import android.app.Application
import android.os.Looper
import app.datasource.UserDataSourceImpl
import app.db.CardyDatabaseFactory
import app.lesson2.LessonRepositoryImpl
import app.lesson2.ProceedingLessonApi
import app.lesson2.ProceedingLessonRepository
import app.theme.datasource.ThemeLocalDataSource
import app.user.UserRepositoryImpl
import app.userhome.ObveRioRepository
import app.userlevel.UserLevelRepository
import app.welbevel.WelbeVelRepository2
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.prefs.LevelTestPref
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.prefs.lesson.LessonStatusPref
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.ThemeApi
import com.jalnelia.mangolingo.rest.allApiService
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import com.jalnelia.mangolingo.viewmodels.lesson.leveltest.LevelTestViewModel
import data.userlevel.UserLevelLocalDataSource
import datasource.remote.theme.ThemeRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.UserLevelRemoteDataSourceImpl
import server.AppServer
import server.IdTokens
import java.lang.reflect.Proxy
import java.util.UUID

/** A placement test answered and finished through the use case; the level and the home card are stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FinishLevelTestUseCaseTest {

    /** A repository the first finish never reaches (there is no earlier home card to replace). */
    private inline fun <reified T> untouched(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    @Test
    fun aFinishedPlacementTestSavesTheLevelAndTheHomeCard() = runBlocking {
        // The server has to be running before AccountApi and the theme calls through allApiService
        // are made.
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        // A random UUID in the address gives each run a new account.
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val user = User(r.id, r.nickname, r.sessionToken, r.email)
        val lessons = LessonRepositoryImpl(
            LessonStatusPref(app),
            ThemeLocalDataSource(db.userThemeDao(), db.mainThemeDao(), db.subThemeDao(), db.themePatternDao()),
            ThemeRemoteDataSource(ThemeApi(allApiService))
        )
        val levels = UserLevelRepository(LevelTestPref(app), UserLevelLocalDataSource(db.userLevelDao(), VisitPref(app)), UserLevelRemoteDataSourceImpl())
        // The user is saved to the user table first, and the same data source then backs the card
        // repository.
        val signedIn = UserDataSourceImpl(db.userDao()).apply { saveUser(user) }
        val cards = ObveRioRepository(signedIn, db.obveRioDao())
        // getOrThrow makes a failed fetch fail the test here rather than at the assertions.
        val test = lessons.fetchLevelTestInfo(user, "silver", "").getOrThrow()
        // With every answer correct, the test expects each part's level to equal the requested
        // "silver".
        test.problems!!.forEach { it.correct = true }

        // The trailing () calls the use case's invoke operator. A call to either proxy here throws
        // and fails the test.
        FinishLevelTestUseCase(
            levels, lessons, cards, untouched<ProceedingLessonApi>(), untouched<WelbeVelRepository2>(),
            AdRepositoryImpl(AdLocalDataSourceImpl(db.adTimestampDao(), RemoteConfig(app))), user, test
        )()

        val level = levels.getPresentLevel().getOrThrow()
        assertEquals(listOf("silver", "silver", "silver", "silver"), listOf(level.vLevel, level.gLevel, level.sLevel, level.lLevel))
        // One card is expected, because this first finish has no earlier card to replace.
        assertEquals(1, cards.getCardCount())
        db.close()
    }

    /** A refused finish is no result: the level test keeps loading (its dialog cancels out) instead of crashing. */
    @Test
    fun aSubmissionTheServerRefusesShowsNoResultAndDoesNotCrash() {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val lessons = LessonRepositoryImpl(
            LessonStatusPref(app),
            ThemeLocalDataSource(db.userThemeDao(), db.mainThemeDao(), db.subThemeDao(), db.themePatternDao()),
            ThemeRemoteDataSource(ThemeApi(allApiService))
        )
        val users = UserDataSourceImpl(db.userDao())
        // Only the setup runs inside runBlocking. The rest of the test stays on the test thread,
        // where it can idle the main looper while the finish job runs.
        val test = runBlocking {
            val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
            val user = User(r.id, r.nickname, r.sessionToken, r.email)
            // The session goes stale before the finish: the server refuses it (401), which is no network error.
            users.saveUser(user.copy(sessionToken = "stale"))
            lessons.fetchLevelTestInfo(user, "silver", "").getOrThrow()
        }
        val vm = LevelTestViewModel(
            ObveRioRepository(users, db.obveRioDao()), lessons, UserRepositoryImpl(users),
            UserLevelRepository(LevelTestPref(app), UserLevelLocalDataSource(db.userLevelDao(), VisitPref(app)), UserLevelRemoteDataSourceImpl()),
            untouched<WelbeVelRepository2>(), AdRepositoryImpl(AdLocalDataSourceImpl(db.adTimestampDao(), RemoteConfig(app))),
            ProceedingLessonRepository(db.proceedingLessonDao(), db.proceedingLessonTimestampDao(), db.problemCacheDao())
        )
        vm.startLevelTest(test)

        // endLesson(0) returns a coroutine Job, which the loop below polls for completion.
        val finish = vm.endLesson(0)
        // Each round idles the main looper and sleeps 20 ms, so it waits about 5 s at most. Rounds
        // after completion do nothing.
        repeat(250) { if (!finish.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

        // A Job that failed with an exception also reports isCancelled. So this rules out the
        // server's refusal escaping the job as an exception.
        assertFalse(finish.isCancelled)
        // The state is expected to stay at LOADING_RESULT rather than move on to a result.
        assertEquals(LessonState.LOADING_RESULT, vm.state.value)
        db.close()
    }
}
