package com.jalnelia.mangolingo.activities.lesson

import analytics2.Analytics
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.lesson3.LessonViewModel
import androidx.navigation.fragment.NavHostFragment
import app.config.AppFlags
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.lesson.result.LessonResultFragment
import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.rest.LessonApi
import com.jalnelia.mangolingo.rest.UserProblemApi
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** E15, E13: the last problem of a lesson part sends the lesson's finish (each answer in its list) to the server and shows the results. */
@RunWith(RobolectricTestRunner::class)
class LessonEndTest {

    @After
    fun reset() {
        AppFlags.firstFlag = false
    }

    private fun startLesson3() = Robolectric.buildActivity(
        LessonActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LessonActivity::class.java)
            .putExtra("lesson_type", LessonType.Normal.UseInSentences)
            .putExtra("lesson_id", 3),
    ).setup().get()

    /** Skips lesson 3's part (C1, D2) to its end and waits for the result page. */
    private fun skipToResults(activity: LessonActivity) {
        for (i in 1..2) {
            until("problem $i") { activity.isPlayingProblems && activity.binding.topBoard.skipButton.isShown && activity.problemVm.problemIndex == i - 1 }
            activity.binding.topBoard.skipButton.performClick()
        }
        val pages = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager }
        until("results") { allFragments(pages()).any { it is LessonResultFragment } }
    }

    @Test
    fun theLastProblemSendsTheLessonFinishAndShowsTheResults() {
        val user = TestUsers.signIn()
        AppFlags.firstFlag = true // the splash has run
        val activity = startLesson3()
        skipToResults(activity)

        // The server stand-in keeps a history entry for each lesson whose finish it received.
        val history = runBlocking { LessonApi.getLessonHistory(user, 0, "en") }.first
        assertEquals(listOf(3), history.map { it.lessonId })
        // E13: the results list both skipped problems as skipped.
        val result = (activity.lessonVm as LessonViewModel).learningResultLiveData.value!!
        assertEquals(listOf(1003 to null, 1007 to null), result.problemList.map { it.id to it.correct })
    }

    /** The problem screen on show once the current problem is [id]. */
    private fun screen(activity: LessonActivity, id: Int): Fragment = await("problem $id") {
        val container = allFragments(activity.supportFragmentManager).firstOrNull { it is ProblemContainerFragment }
        val inner = container?.childFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        inner?.childFragmentManager?.fragments?.firstOrNull()?.takeIf { it.view != null && activity.problemVm.currentProblem()?.id == id }
    }

    @Test
    fun theLessonFinishSendsEachAnswerInItsList() {
        val user = TestUsers.signIn()
        AppFlags.firstFlag = true
        val activity = startLesson3()
        val next = { allFragments(activity.supportFragmentManager).first { it is ProblemContainerFragment }.requireView().findViewById<View>(R.id.buttonMainLayout).performClick() }

        val yesNo = screen(activity, 1003) // C1: the right answer
        val c1 = activity.problemVm.currentProblem()!!
        yesNo.requireView().findViewById<View>(if (c1.problemWord() == c1.answerWord()) R.id.yes else R.id.no).performClick()
        await("C1 graded") { c1.correct }
        next()
        val choice = screen(activity, 1007) // D2: a wrong answer
        val d2 = activity.problemVm.currentProblem()!!
        val choices = choice.childFragmentManager.fragments.single().requireView().findViewById<ViewGroup>(R.id.choiceBox)
        await("a wrong choice") { // the words stand in shuffled order
            (0 until choices.childCount).map { choices.getChildAt(it) as ViewGroup }
                .firstOrNull { (it.getChildAt(0) as TextView).text.let { word -> word.isNotBlank() && !word.toString().equals(d2.answerWord(), ignoreCase = true) } }
        }.performClick()
        await("D2 graded") { d2.correct }
        next()
        until("results") { allFragments(activity.supportFragmentManager).any { it is LessonResultFragment } }

        // The stand-in scores the finish as correct_list of all three lists (1 of lesson 3's problems) and keeps
        // the problems of wrong_list as wrong answers; the result is kept under the lesson's round (0).
        val lesson = activity.lessonVm as LessonViewModel
        val total = lesson.lessonInfoLiveData.value!!.getOrNull()!!.problems!!.size
        assertEquals(100 / total, runBlocking { lesson.learningResultRepository.findLearningResultBySequence(LessonType.Lesson, 0, 3) }!!.score)
        assertEquals(listOf(1007), runBlocking { UserProblemApi.getUserProblemList(user) }.map { it.simpleProblem!!.id })
    }

    @Test
    fun aDueInterstitialShowsAtTheEndAndItsClosingLeadsToTheResults() {
        FirebaseRemoteConfig.getInstance().serverValues["show_interstitial_task_done_ad"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        TestUsers.signIn() // a non-subscriber
        AppFlags.firstFlag = true
        val activity = startLesson3()
        until("outro ad") { activity.interstitialAd != null }

        skipToResults(activity)
        assertTrue(Analytics.firebaseAnalytics.events.any { it.name == "visit_ad_task_done" })
        assertNull(activity.interstitialAd) // shown and closed
    }
}
