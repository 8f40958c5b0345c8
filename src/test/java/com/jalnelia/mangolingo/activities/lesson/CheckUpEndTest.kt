package com.jalnelia.mangolingo.activities.lesson

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.config.AppFlags
import app.di.AppComponent
import app.lesson.result.ReviewLearningRecordFragment
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.fragments.lesson.checkup_test.CheckUpTestEndFragment
import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment
import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment
import com.jalnelia.mangolingo.fragments.problem.layout.YesNoSentenceFragment
import com.jalnelia.mangolingo.rest.LessonApi
import com.jalnelia.mangolingo.rest.UserProblemApi
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.TestUsers
import testing.allFragments
import testing.await
import testing.until

/** A check-up test started as its home card starts it, run to its end: its right answer reaches checkup_test/finish as right. */
@RunWith(RobolectricTestRunner::class)
class CheckUpEndTest {
    @After
    fun reset() {
        AppFlags.firstFlag = false
    }

    @Test
    fun theLastCheckUpProblemSendsTheFinishAndShowsTheResults() {
        // A subscriber (the check-up is premium) who has finished lessons 1 and 2.
        val user = TestUsers.signIn()
        TestUsers.subscribe(user)
        runBlocking {
            for (lessonId in 1..2) {
                val (lesson, _) = LessonApi.start(user, lessonId, "en")
                LessonApi.finish(user, lesson.id, lesson.problems!!.map { it.id }, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
            }
        }
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        val checkUps = graph.settingDataRepository.get()
        // As the check-up card loads it (HomeCardViewModel.loadCheckUpTestInfo): started on the server, kept for the card's round (1).
        val info = runBlocking { checkUps.startCheckUpTest(user).getOrThrow().also { graph.proceedingLessonApi.get().deleteCheckUpTest(it, 1) } }
        AppFlags.firstFlag = true // the splash has run
        val intent = Intent(RuntimeEnvironment.getApplication(), LessonActivity::class.java)
            .putExtra("lesson_type", LessonType.CheckUpTest).putExtra("lesson_round", 1)
        ObveRioInfo.putInIntent(intent, ObveRioInfo(ObveRioType.CHECKUP_TEST)).putExtra("checkup_test_info", info as Parcelable)
        val activity = Robolectric.buildActivity(LessonActivity::class.java, intent).setup().get()
        val container = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager }
        for (i in info.problems!!.indices) {
            until("problem $i") { activity.binding.topBoard.skipButton.isShown && activity.problemVm.problemIndex == i && allFragments(container()).any { it is ProblemContainerFragment } }
            val problem = activity.problemVm.currentProblem()!!
            if (problem.type == "A1") { // The speed match's six cards stand in two columns, tall enough to tap; a missed pair's words stay readable
                Thread.sleep(1_100) // the learner reads the board for a second, which the end page counts in the test's time
                val match = await("the speed match") { allFragments(container()).firstOrNull { it is SpeedMatchFragment && it.view != null } } as SpeedMatchFragment
                val cards = match.binding.run { listOf(card1, card2, card3, card4, card5, card6) }
                assertTrue(cards.take(3).zip(cards.drop(3)).all { (l, r) -> l.height >= 40 * l.resources.displayMetrics.density && l.top == r.top && (l.parent as View).right <= (r.parent as View).left })
                val (word, meaning) = activity.problemVm.speedMatchMap.let { it.indexOf(0) to it.indexOf(4) } // a word and another pair's meaning
                cards[word].performClick()
                cards[meaning].performClick()
                until("the miss") { activity.problemVm.speedMatchResultLiveData.value?.third == false && cards[word].isEnabled && cards[meaning].isEnabled }
                assertTrue(listOf(cards[word], cards[meaning]).all { Color.alpha(it.currentTextColor) == 255 })
            }
            if (problem.id != 1005) {
                activity.binding.topBoard.skipButton.performClick()
                continue
            }
            // C3 (yes/no): answered right.
            val yesNo = await("yes/no screen") { allFragments(container()).firstOrNull { it is YesNoSentenceFragment && it.view != null } }
            yesNo.requireView().findViewById<View>(if (problem.problemWord() == problem.answerWord()) R.id.yes else R.id.no).performClick()
            await("graded") { problem.correct }
            allFragments(container()).first { it is ProblemContainerFragment }.requireView().findViewById<View>(R.id.buttonMainLayout).performClick()
            await("popup") { activity.problemPopup?.takeIf { it.isShowing } }.contentView.findViewById<View>(R.id.button_continue).performClick()
        }

        until("check-up results") { allFragments(container()).any { it is ReviewOverviewFragment && it.parentFragment is CheckUpTestEndFragment } }
        // Its learning record names each number and shows the test's time (read after the test's time ended).
        val record = await("the learning record") { allFragments(container()).firstOrNull { it is ReviewLearningRecordFragment }?.view?.takeIf { it.findViewById<TextView>(R.id.elapsed_time_value).text.isNotEmpty() } }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(listOf(R.string.learning_time_title, R.string.learning_record_exercises, R.string.learning_record_words, R.string.learning_record_clips).map { app.getString(it) },
            listOf(R.id.title_elapsed, R.id.exercises_title, R.id.words_title, R.id.clips_title).map { record.findViewById<TextView>(it).text.toString() })
        assertNotEquals("00:00:00", record.findViewById<TextView>(R.id.elapsed_time_value).text.toString())
        // The server stand-in marks the lessons of the finished check-up (user_lesson_id_list) checked: none is left to test.
        assertEquals(emptyList<Int>(), runBlocking { checkUps.readyCheckUpTest(user) }.getOrThrow().userLessonIdList)
        // It keeps the problems of wrong_list as wrong answers: the skipped ones, not the right one.
        assertEquals(listOf(1001, 1002, 1006), runBlocking { UserProblemApi.getUserProblemList(user) }.map { it.simpleProblem!!.id }.sorted())
        // The end page's view made again (detached and attached): its new overview still shows the check-up's result.
        val end = allFragments(container()).first { it is CheckUpTestEndFragment }
        end.parentFragmentManager.beginTransaction().detach(end).commitNow()
        end.parentFragmentManager.beginTransaction().attach(end).commitNow()
        until("the rebuilt results") { end.childFragmentManager.fragments.any { it is ReviewOverviewFragment && it.view != null && it.binding.pattern.text.toString() == app.getString(R.string.check_up_test) } }
    }
}
