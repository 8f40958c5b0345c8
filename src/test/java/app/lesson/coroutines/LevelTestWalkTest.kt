package app.lesson.coroutines

import android.app.Activity
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.config.AppFlags
import app.di.AppComponent
import app.lesson.result.LessonLaunchContract
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.fragments.lesson.level_test_end.CardShuffleAnimationFragment
import com.jalnelia.mangolingo.fragments.lesson.level_test_end.LevelTestEndFragment
import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestUsers
import testing.allFragments
import testing.until
import testing.waitFor

/** The placement test as the retake guide starts it: its problems show (each screen has its room), and the last answer sends its finish, the level is kept and the end screen shuffles its cards and closes the test. */
@RunWith(RobolectricTestRunner::class)
class LevelTestWalkTest {
    @After
    fun reset() {
        AppFlags.firstFlag = false
    }

    @Test
    fun thePlacementTestShowsItsProblemsAndItsEndSavesTheLevel() {
        val user = TestUsers.signIn(placed = false)
        val app = RuntimeEnvironment.getApplication() as CardyApplication
        val graph = app.generatedComponent() as AppComponent
        val info = runBlocking { graph.lessonRepository.get().fetchLevelTestInfo(user, "silver", "") }.getOrThrow()
        AppFlags.firstFlag = true
        val intent = LessonLaunchContract(1).createIntent(app, info)
        val activity = Robolectric.buildActivity(LessonActivity::class.java, intent).setup().get()
        val container = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager }
        until("problems") { allFragments(container()).any { it is ProblemContainerFragment } }
        // Each problem is skipped as a learner may (the skipped ones count as wrong).
        for (i in info.problems!!.indices) {
            until("problem $i") { activity.problemVm.problemIndex == i && activity.binding.topBoard.skipButton.isShown }
            // The problem has its room above the bottom board, whose main button's background lies under its label.
            val problem = (allFragments(container()).first { it is ProblemContainerFragment } as ProblemContainerFragment).navHostFragment
            assertTrue("problem $i is ${problem.height} px high", problem.height > activity.window.decorView.height / 2)
            activity.binding.topBoard.skipButton.performClick()
        }
        until("level test end") { allFragments(container()).any { it is LevelTestEndFragment } }
        // init_test/finish was sent: the stand-in counts the test and grades each part from its answers (the
        // skipped vocabulary problems are wrong: one grade under silver); the app keeps the level it answers.
        val level = runBlocking { graph.levelTestRepository.get().getPresentLevel() }.getOrThrow()
        assertEquals(1 to "bronze", level.initTestCount to level.vLevel)
        // The end screen shuffles its cards while it counts the curriculum up, then closes the test with its result for the launcher.
        until("card shuffle") { allFragments(container()).any { it is CardShuffleAnimationFragment && it.isResumed && it.requireView().findViewById<View>(R.id.card5).isShown } }
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
