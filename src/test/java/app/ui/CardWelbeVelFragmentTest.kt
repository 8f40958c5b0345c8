package app.ui

import android.os.Looper
import android.view.View
import app.binding.LottieCompleteBinding
import app.home.card.continueRound
import app.lesson.result.LessonPagerFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import android.graphics.drawable.ColorDrawable
import app.util.utcServerDateFormat
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.db.WelbeVelType
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import unnamed.createSimpleProblemCache
import java.util.Date
import org.robolectric.annotation.GraphicsMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.allFragments
import testing.until

/** The home pager's first card is the study board, a button per round; the next round (open: no wait set) starts it. */
@RunWith(RobolectricTestRunner::class)
class CardWelbeVelFragmentTest {
    @get:Rule val main = MainScreen()

    @Test
    fun theNextRoundsButtonStartsTheNextRoutine() {
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val board = studyBoard(main.open())
        until("the next routine's availability") { board.childSheetShown }
        val rounds = board.binding.roundLayout
        assertEquals(2, rounds.childCount) // round 1 and the next one
        analytics.events.clear()
        rounds.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(analytics.events.any { it.name == "start_routine_2nd" })
    }

    /** A finished round's board (back on the home after the lesson end) shows "see result", which opens the round's result pages, once. */
    @Test
    fun aFinishedRoundsBoardOpensItsResults() {
        val activity = main.open()
        finishRound(studyBoard(activity).homeCardViewModel)
        main.controller.pause().resume()
        var button: View? = null
        until("the finished board") {
            val board = allFragments(activity.supportFragmentManager).filterIsInstance<CardWelbeVelFragment>().firstOrNull { it.isResumed }
            button = (board?.binding?.completedStub?.binding as? LottieCompleteBinding)?.actionButton
            button?.isShown == true
        }
        button!!.performClick()
        button!!.performClick() // A second call while the first page opens (the board's completion updates do so too)
        until("the result pages") { activity.supportFragmentManager.findFragmentByTag(LessonPagerFragment::class.simpleName)?.view != null }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is LessonPagerFragment }) // one page
    }

    /** A round ended on the home (its parts done; the board then finishes the lesson) opens its result pages at once, on their own
     *  background; "see result" opens them again. */
    @Test
    fun aRoundsEndOpensItsResultsOnTheirOwnBackground() {
        val activity = main.open()
        val model = studyBoard(activity).homeCardViewModel
        runBlocking {
            val card = model.userHomeCard.value!!
            val caches = model.problemCacheRepository.getProblems(card.lessonIdStatusList.list.first().lessonId, card.round, null)!!
            caches.forEach { it.complete = true; it.problemInfo.correct = true }
            model.problemCacheRepository.addProblemCache(*caches.toTypedArray())
            Thread.sleep(5) // the parts end after the visit that opened the home
            val now = utcServerDateFormat.format(Date())
            model.welbeVelRepository.saveAll(model.welbeVelRepository.loadBoard(card.round).onEach { if (it.type != WelbeVelType.CompleteLesson) { it.checked = true; it.updatedAt = now } })
        }
        main.controller.pause().resume()
        fun page() = activity.supportFragmentManager.findFragmentByTag(LessonPagerFragment::class.simpleName) as LessonPagerFragment?
        until("the round's result pages") { page()?.view != null }
        assertEquals(0xFF, (page()!!.requireView().background as ColorDrawable).alpha)
        page()!!.dismissNow()
        val button = (studyBoard(activity).binding.completedStub.binding as LottieCompleteBinding).actionButton
        button.performClick()
        until("the result pages again") { page()?.view != null }
    }

    /** Today's learning time shows the time just added beside its total, not under it. */
    @Test
    fun theAddedLearningTimeStandsBesideItsTotal() {
        val board = studyBoard(main.open())
        val time = board.requireView().findViewById<View>(R.id.learning_time)
        val total = time.findViewById<View>(R.id.total_learning_time_value)
        val added = time.findViewById<View>(R.id.added_learning_time_value)
        until("the learning time") { total.width > 0 }
        assertTrue(added.left >= total.right && added.top < total.bottom)
    }

    /** A round continued (its lesson not under way) while round 2's check-up is half done keeps its answers, once, in round 1. */
    @Test
    fun aContinuedRoundKeepsTheCheckUpsAnswersOnce() {
        val model = studyBoard(main.open()).homeCardViewModel
        val saved = runBlocking {
            val card = model.cardPackRepository.getCardById(0).getOrThrow().apply { round = 2 }
            model.cardPackRepository.saveCard(card)
            val problems = listOf(1, 2).map { ProblemInfo(id = it, type = "D1", problemData = JsonObject(), answerData = JsonObject()) }
            val test = CheckUpTestInfo(problems = problems)
            model.proceedingLessonRepository.deleteCheckUpTest(test, 2)
            problems[0].correct = true
            model.proceedingLessonRepository.saveCheckUpTest(test, 0, createSimpleProblemCache(problems[0], 2, ProblemCacheType.CheckUpTest, 2)!!, 2)
            model.continueRound()
            model.proceedingLessonRepository.getCheckUpTestData(1)!!.checkUpTestInfo.problems!!
        }
        assertEquals(listOf(1 to true, 2 to null), saved.map { it.id to it.correct })
    }

    companion object {
        /** The study-board card of the home pager, once its round buttons are there. */
        /** Today's lesson answered right and ended as the home ends it (the round is then finished). */
        fun finishRound(model: HomeCardViewModel) = runBlocking {
            val card = model.userHomeCard.value!!
            val caches = model.problemCacheRepository.getProblems(card.lessonIdStatusList.list.first().lessonId, card.round, null)!!
            caches.forEach { it.complete = true; it.problemInfo.correct = true }
            model.problemCacheRepository.addProblemCache(*caches.toTypedArray())
            model.requestFinishLesson()
        }

        fun studyBoard(activity: MainActivity): CardWelbeVelFragment {
            var board: CardWelbeVelFragment? = null
            until("the study board's round buttons") {
                board = allFragments(activity.supportFragmentManager).filterIsInstance<CardWelbeVelFragment>().firstOrNull { it.isResumed }
                board?.view != null && board!!.binding.roundLayout.childCount > 0
            }
            return board!!
        }
    }
}
