package com.jalnelia.mangolingo.activities.lesson

import android.content.Intent
import android.view.View
import android.view.ViewGroup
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
import testing.TestUsers
import testing.await

/** E8, E9: answering on the problem screens of a lesson part started as its home card starts it. */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun aRightAnswerIsSavedAndTheNextProblemFollows() {
        val (activity, container, screen) = start(3) // C1 (yes/no), then D2
        val problem = activity.problemVm.currentProblem()!!
        val same = problem.problemWord() == problem.answerWord()
        screen.requireView().findViewById<View>(if (same) R.id.yes else R.id.no).performClick()
        await("grade") { problem.correct }
        assertEquals(true, problem.correct)

        container.requireView().findViewById<View>(R.id.buttonMainLayout).performClick()
        await("next problem") { activity.problemVm.currentProblem()?.takeIf { it.id != problem.id } }
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        val saved = runBlocking { graph.correctnessDao.get().getAll() }.single { it.id == problem.id }
        assertTrue(saved.correct)
    }

    @Test
    fun aWrongChoiceCostsALife() {
        val (activity, _, screen) = start(2) // B1 (choice of the word's meaning), then D1
        val problem = activity.problemVm.currentProblem()!!
        val words = problem.wordList()!!.map { it.asString }
        val wrong = words.indexOfFirst { !it.equals(problem.answerWord(), ignoreCase = true) }
        val choices = screen.childFragmentManager.fragments.first { it is MultipleChoiceFragment }.requireView().findViewById<ViewGroup>(R.id.choiceBox)
        choices.getChildAt(wrong).performClick()
        await("grade") { problem.correct }

        assertEquals(false, problem.correct)
        assertEquals(app.problem2.ProblemViewModel.MAX_HEARTS - 1, activity.problemVm.heartsLiveData.value)
    }
}
