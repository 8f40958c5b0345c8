/*
 * Creates a fresh account on AppServer and finishes lessons 1 and 2 with every problem answered
 * correctly. It then builds CheckUpTestRepositoryImpl over a SettingRepositoryImpl backed by a
 * newly built database and preferences. readyCheckUpTest must return one user lesson and one
 * pattern per finished lesson. finishCheckUpTest, given two of the correct problem ids, must
 * return a level with some points and a card for that user whose check-up status is invisible.
 */
package checkup

import android.app.Application
import app.db.CardyDatabaseFactory
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.prefs.PlayerPref
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.LessonApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import setting.SettingRepositoryImpl
import java.util.UUID

/** The check-up test of two passed lessons, sent through the repository to the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckUpTestRepositoryImplTest {

    @Test
    fun finishingTheCheckUpUpdatesLevelAndHidesTheHomeCardPack() = runBlocking {
        AppServer.startForApp()
        // A random address gives each run a new account, so lessons from other runs cannot change
        // the counts asserted below.
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val user = User(r.id, r.nickname, r.sessionToken, r.email)
        val correct = ArrayList<Int>()
        for (lessonIndex in 1..2) {
            val (lesson, _) = LessonApi.start(user, lessonIndex, "en")
            val ids = lesson.problems!!.map { it.id }
            correct += ids
            // Every problem id of the lesson goes in the first list, and the five other lists are
            // empty.
            LessonApi.finish(user, lesson.id, ids, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        }
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val repository = CheckUpTestRepositoryImpl(
            SettingRepositoryImpl(db.garvaVikDao(), SettingPref(app, SplitInstallManagerFactory.create(app)), PlayerPref(app))
        )

        val ready = repository.readyCheckUpTest(user).getOrThrow()
        assertEquals(2, ready.userLessonIdList!!.size)
        assertEquals(2, ready.patterns!!.size)

        // Only the first two collected ids are sent as correct; the last list argument is empty.
        val (level, card) = repository.finishCheckUpTest(user, ready.userLessonIdList!!, correct.take(2), emptyList()).getOrThrow()
        assertTrue(level.vPoint + level.gPoint + level.sPoint + level.lPoint > 0)
        assertEquals("invisible", card.checkUpTestStatus)
        assertEquals(user.id, card.userId)
        db.close()
    }
}
