/*
 * Exercises LessonRepositoryImpl against AppServer, which is started in-process before every test.
 * Each test gets a freshly registered account, a new database built over the Robolectric
 * application, and a repository wired with lesson status prefs, local theme storage and the remote
 * theme source. The tests fetch a lesson and compare the theme it returns with the one stored
 * locally. They also submit a lesson's answers and read the stored sub-themes back, run the
 * placement test with full scores, and cancel a request that keeps retrying. Repository calls
 * return Result values, and getOrThrow makes a failed call fail the test with its own exception.
 */
package app.lesson2

import android.app.Application
import app.db.CardyDatabaseFactory
import app.theme.datasource.ThemeLocalDataSource
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestProblemResult
import com.jalnelia.mangolingo.db.CardyDatabaseDef
import com.jalnelia.mangolingo.prefs.lesson.LessonStatusPref
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.ThemeApi
import com.jalnelia.mangolingo.rest.allApiService
import datasource.remote.theme.ThemeRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import java.util.UUID

/** A lesson's start, finish and the placement test through the lesson repository and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonRepositoryImplTest {
    /**
     * Built in signUp and closed in close, so no two tests share a database instance.
     */
    private lateinit var db: CardyDatabaseDef
    private lateinit var themes: ThemeLocalDataSource
    private lateinit var repository: LessonRepositoryImpl
    private lateinit var user: User

    @Before
    fun signUp() = runBlocking {
        // The server is started before the account request below is sent to it.
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        db = CardyDatabaseFactory.build(app)
        // The random UUID in the address gives each test a new account, so no two tests share one.
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        user = User(r.id, r.nickname, r.sessionToken, r.email)
        // Kept as a field rather than only handed to the repository, so the tests can read what
        // the repository wrote into it.
        themes = ThemeLocalDataSource(db.userThemeDao(), db.mainThemeDao(), db.subThemeDao(), db.themePatternDao())
        repository = LessonRepositoryImpl(LessonStatusPref(app), themes, ThemeRemoteDataSource(ThemeApi(allApiService)))
    }

    @After
    fun close() = db.close()

    @Test
    fun startingALessonGivesItsProblemsAndKeepsTheTheme() = runBlocking {
        // The second value of the pair is the user theme and may be null; it is compared with what
        // the local source holds afterwards.
        val (lesson, theme) = repository.fetchLessonInfoWithTheme(user, 1, "en").getOrThrow()
        assertEquals(1, lesson.id)
        assertTrue(lesson.problems!!.isNotEmpty())
        assertEquals(theme?.currentThemeId, themes.getUserTheme()!!.currentThemeId)
    }

    @Test
    fun finishingALessonSendsTheAnswersAndStoresTheThemes() = runBlocking {
        val (lesson, _) = repository.fetchLessonInfoWithTheme(user, 1, "en").getOrThrow()
        val ids = lesson.problems!!.map { it.id }
        // Every problem id goes into the first list and the other five lists stay empty; the
        // assertion below expects a score of 100 for that input.
        val result = repository.submitLessonResult(user, lesson.id, ids, emptyList(), emptyList(), emptyList(), emptyList(), emptyList()).getOrThrow()
        assertEquals(100, result.lessonFinishInfo.score)
        assertFalse(result.userHomeCard.userId.isEmpty())
        // first throws NoSuchElementException if every main theme has id 0.
        val mainTheme = result.mainThemes.first { it.id != 0 }
        assertTrue(themes.getSubThemeList(mainTheme.id)!!.isNotEmpty())
    }

    @Test
    fun aPlacementTestSentAllRightSetsTheTestedLevel() = runBlocking {
        val test = repository.fetchLevelTestInfo(user, "silver", "").getOrThrow()
        // Each problem keeps its id, type, kind and level and gets a score of 100.
        val answers = test.problems!!.map { LevelTestProblemResult(it.id, it.type, it.kind, it.level, 100) }
        val (level, card) = repository.submitLevelTestResult(user, "silver", answers, emptyList()).getOrThrow()
        // All four levels, in the order vLevel, gLevel, sLevel, lLevel, are expected to equal the
        // requested "silver".
        assertEquals(listOf("silver", "silver", "silver", "silver"), listOf(level.vLevel, level.gLevel, level.sLevel, level.lLevel))
        // 1 is expected because this is the first placement test of a freshly created account.
        assertEquals(1, level.initTestCount)
        assertEquals(user.id, card.userId)
    }

    /** The lesson count asked for with a session the server refuses is asked again until its caller is cancelled; then it ends. */
    @Test
    fun aCancelledCountRequestEnds() = runBlocking {
        val refused = User(user.id, user.nickname, "refused", user.email)
        // Launched in its own scope on Dispatchers.Default rather than as a child of runBlocking,
        // so the retrying call runs apart from the test thread and can only be stopped through
        // this Job.
        val request = CoroutineScope(Dispatchers.Default).launch { repository.fetchExerciseCount(refused) }
        // Gives the request time to start before it is cancelled.
        delay(500)
        request.cancel()
        // withTimeoutOrNull returns null if join has not returned within 5 s; join returns Unit,
        // so a non-null result means the job ended.
        assertNotNull(withTimeoutOrNull(5_000) { request.join() })
    }
}
