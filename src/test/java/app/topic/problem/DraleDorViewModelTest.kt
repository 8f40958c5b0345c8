/*
 * Builds DraleDorViewModel for sub-topic 1 ("Airport") with real repositories over a Room database
 * and AppServer, then plays its two items. It answers the first right and the second wrong. It
 * checks that moving past the last item yields TopicItemsFinishedException and that the server
 * counts both items as learned. The view model updates its LiveData asynchronously, so each call
 * is followed by waitFor on the state it should reach.
 */
package app.topic.problem

import android.app.Application
import android.os.Looper
import app.alarm.AlarmRepository
import app.bookmark.repository.BookmarkRepository
import app.datasource.UserDataSourceImpl
import app.datasource.subscribe.UserSubscribeRemoteDataSource
import app.db.CardyDatabaseFactory
import app.lesson2.LessonRepositoryImpl
import app.menu.update.MenuUpdateInfoDataSourceImpl
import app.reminder.StudyReminderStoreImpl
import app.repository.topic.TopicRepository
import app.selleno.ConditionalPushRepository
import app.subscribe.UserSubscribeLocalDataSource
import app.subscription.UserSubscribeRepository
import app.theme.datasource.ThemeLocalDataSource
import app.user.UserRepositoryImpl
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.prefs.TopicPref
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.prefs.alarm.AlarmPref
import com.jalnelia.mangolingo.prefs.lesson.LessonStatusPref
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.ThemeApi
import com.jalnelia.mangolingo.rest.UserSubscribeApi
import com.jalnelia.mangolingo.rest.allApiService
import datasource.remote.theme.ThemeRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import topicdata.TopicItemsFinishedException
import java.util.UUID

/** A sub-topic session against the server stand-in, started, answered to its end and learned there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DraleDorViewModelTest {
    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 s in all. On timeout
     * it returns quietly, so an unreached state shows up as a failure in the next assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSubTopicIsStartedAnsweredToItsEndAndLearned() {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val users = UserDataSourceImpl(db.userDao())
        // newAccount and saveUser suspend, hence runBlocking. The user is saved in the same store
        // passed to UserRepositoryImpl below.
        val user = runBlocking {
            val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
            User(r.id, r.nickname, r.sessionToken, r.email, "Ann").also { users.saveUser(it) }
        }
        // Kept in its own val so the test can query the same repository the view model uses.
        val topics = TopicRepository(db.topicDao(), TopicPref(app))
        val viewModel = DraleDorViewModel(
            1, "Airport",
            BookmarkRepository(db.bookmarkDao(), VisitPref(app), MenuUpdateInfoDataSourceImpl(db.menuUpdateInfoDao())),
            UserRepositoryImpl(users),
            AlarmRepository(db.alarmDao(), AlarmPref(app), StudyReminderStoreImpl(app)),
            topics,
            UserSubscribeRepository(UserSubscribeLocalDataSource(db.userSubscribeDao()), UserSubscribeRemoteDataSource(UserSubscribeApi(allApiService))),
            ConditionalPushRepository(db.conditionalPushDao()),
            LessonRepositoryImpl(
                LessonStatusPref(app),
                ThemeLocalDataSource(db.userThemeDao(), db.mainThemeDao(), db.subThemeDao(), db.themePatternDao()),
                ThemeRemoteDataSource(ThemeApi(allApiService)),
            ),
        )

        // No call starts the loading here; the view model fetches the items itself after
        // construction.
        waitFor { viewModel.topicItems.value != null }
        assertEquals(listOf(1, 2), viewModel.topicItems.value!!.map { it.topicItemId })
        // By the time the items have loaded, topic 1 is marked selected in the topic repository.
        assertTrue(topics.isSelectedTopic(1))

        viewModel.publishProblem()
        waitFor { viewModel.currentProblem.value != null }
        viewModel.submit(true)
        // currentProblem holds a Result of a pair: the item first, its answer state second.
        waitFor { viewModel.currentProblem.value!!.getOrNull()!!.second.problemState == AnswerState.ANSWER_RIGHT }
        // One of two items answered gives progress 1 / 2 = 0.5.
        assertEquals(0.5f, viewModel.currentProblem.value!!.getOrNull()!!.second.progressInTopic)

        viewModel.nextProblem()
        // Waits for both the index and the item id, so the check does not pass on the old problem.
        waitFor { viewModel.problemIndex == 1 && viewModel.currentProblem.value!!.getOrNull()?.first?.topicItemId == 2 }
        viewModel.submit(false)
        waitFor { viewModel.currentProblem.value!!.getOrNull()!!.second.problemState == AnswerState.ANSWER_WRONG }
        viewModel.nextProblem()
        // Moving past the last item gives a failed Result carrying TopicItemsFinishedException
        // instead of a new problem.
        waitFor { viewModel.currentProblem.value!!.exceptionOrNull() is TopicItemsFinishedException }

        assertEquals(1, viewModel.problemIndex)
        // Starting topic 1 again reads back the server's record. A learnedCount of 2 counts both
        // items, the wrongly answered one included.
        assertEquals(2, runBlocking { topics.startTopic(user, 1) }.getOrNull()!!.userTopic!!.learnedCount)
        db.close()
    }
}
