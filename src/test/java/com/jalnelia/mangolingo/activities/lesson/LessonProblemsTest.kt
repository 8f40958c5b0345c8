package com.jalnelia.mangolingo.activities.lesson

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.AppFlags
import app.di.AppComponent
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceFragment
import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.TestUsers
import testing.await

/** Answering on the problem screens of a lesson part started as its home card starts it (graded with a popup). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen
class LessonProblemsTest {

    /** Starts lesson part UseInSentences of the lesson and returns the activity with its problem container and first screen. */
    private fun start(lessonId: Int): Triple<LessonActivity, ProblemContainerFragment, Fragment> {
        TestUsers.signIn()
        AppFlags.firstFlag = true // the splash has run
        val activity = Robolectric.buildActivity(
            LessonActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LessonActivity::class.java)
                .putExtra("lesson_type", LessonType.Normal.UseInSentences)
                .putExtra("lesson_id", lessonId),
        ).setup().get()
        val container = await("problem container") {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.firstOrNull { it is ProblemContainerFragment } as? ProblemContainerFragment
        }
        val screen = await("problem screen") {
            (container.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
                ?.childFragmentManager?.fragments?.firstOrNull()?.takeIf { it.view != null }
        }
        return Triple(activity, container, screen)
    }

    /** The rows of the multiple choice on the problem screen in [container]. */
    private fun choiceRows(container: ProblemContainerFragment) =
        (container.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.firstOrNull()
            ?.childFragmentManager?.fragments?.firstOrNull { it is MultipleChoiceFragment }?.view?.findViewById<ViewGroup>(R.id.choiceBox)
            ?.let { box -> (0 until box.childCount).map { box.getChildAt(it) as ViewGroup } }

    /** The graded problem's popup (correct or wrong) stays until its Continue, which brings the next problem. */
    private fun continueFromPopup(activity: LessonActivity, problem: com.jalnelia.mangolingo.data.entity.problem.ProblemInfo) {
        val popup = await("popup") { activity.problemPopup?.takeIf { it.isShowing } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(popup.isShowing && activity.problemVm.currentProblem() === problem)
        popup.contentView.findViewById<View>(R.id.button_continue).performClick()
        await("next problem") { activity.problemVm.currentProblem()?.takeIf { it.id != problem.id } }
    }

    @Test
    fun aWrongYesNoCostsALifeAndARightWordIsSaved() {
        val (activity, container, screen) = start(3) // C1 (yes/no), then D2 (choose the word)
        val problem = activity.problemVm.currentProblem()!!
        // The translation line is the sentence's.
        assertEquals(problem.translatedSentence(), screen.requireView().findViewById<TextView>(R.id.translation).text.toString())
        val same = problem.problemWord() == problem.answerWord()
        screen.requireView().findViewById<View>(if (same) R.id.no else R.id.yes).performClick()
        await("grade") { problem.correct?.let { !it } }
        assertEquals(app.problem2.ProblemViewModel.MAX_HEARTS - 1, activity.problemVm.heartsLiveData.value)
        container.requireView().findViewById<View>(R.id.buttonMainLayout).performClick()
        continueFromPopup(activity, problem)

        // D2: the sentence and its choices take room on the screen; the answer word is right and saved.
        val d2 = activity.problemVm.currentProblem()!!
        await("choices shown") { choiceRows(container)?.takeIf { r -> r.all { it.height > 0 } } }
            .first { (it.getChildAt(0) as TextView).text.toString() == d2.answerWord() }.performClick()
        await("grade") { d2.correct }
        assertEquals(true, d2.correct)
        container.requireView().findViewById<View>(R.id.buttonMainLayout).performClick()
        await("popup") { activity.problemPopup?.takeIf { it.isShowing } }
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        val saved = await("saved") { runBlocking { graph.correctnessDao.get().getAll() }.singleOrNull { it.id == d2.id } }
        assertTrue(saved.correct)
    }

    @Test
    fun aWrongMeaningCostsALifeAndTheRightOneIsGradedRight() {
        val (activity, container, _) = start(2) // B1 (choice of the word's meaning), then D1
        val problem = activity.problemVm.currentProblem()!!
        val rows = await("choices shown") { choiceRows(container)?.takeIf { r -> r.all { it.height > 0 } } }
        val text = { row: ViewGroup -> (row.getChildAt(0) as TextView).text.toString() }
        rows.first { !text(it).equals(problem.answerWord(), ignoreCase = true) }.performClick()
        await("grade") { problem.correct?.let { !it } }
        assertEquals(app.problem2.ProblemViewModel.MAX_HEARTS - 1, activity.problemVm.heartsLiveData.value)

        rows.first { text(it).equals(problem.answerWord(), ignoreCase = true) }.performClick() // shown in shuffled order
        await("grade") { problem.correct }
        assertEquals(true, problem.correct)
    }
}
