package app.leveltest

import androidx.fragment.app.FragmentActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveySLLevelFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import leveltest.retake.CountSelectedContinuation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.MainScreen
import testing.TestUsers
import java.time.Duration

/** From Settings, the retake dialog's surveys lead to its guide, whose Start fetches a placement test and runs it in LessonActivity; with no chance left it says so and opens none. */
@RunWith(RobolectricTestRunner::class)
class RetakeLevelTestContainerFragmentTest {
    @get:Rule val main = MainScreen()

    private fun <T> await(read: () -> T?): T? {
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); read()?.let { return it }; Thread.sleep(20) }
        return null
    }

    /** Opens the retake dialog as Settings does, answers its surveys and taps the guide's Start. */
    private fun startFromTheGuide(user: User): FragmentActivity {
        val activity = main.open(user = user)
        activity.supportFragmentManager.beginTransaction().add(RetakeLevelTestContainerFragment::class.java, null, "retake_level_test").commitNow()
        val container = activity.supportFragmentManager.findFragmentByTag("retake_level_test") as RetakeLevelTestContainerFragment
        val nav = container.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.surveyVocaLevelFragment, await { nav.navController.currentDestination?.id?.takeIf { it == R.id.surveyVocaLevelFragment } })

        // The survey pages report their answers to the shared view model as they do on a tap.
        val viewModel = ViewModelProvider(activity)[RetakeLevelTestViewModel::class.java]
        CountSelectedContinuation(viewModel, 10).run()
        assertTrue(viewModel.advancePage())
        CountSelectedContinuation(viewModel, 5).run()
        assertTrue(viewModel.advancePage())
        // The speaking/listening page's options show their labels; a tap on one picks its level and enables Next.
        val sl = await { (nav.childFragmentManager.primaryNavigationFragment as? SurveySLLevelFragment)?.view }!!
        sl.findViewById<ViewGroup>(R.id.survey_container).children.first { (it as TextView).text == sl.context.getString(R.string.survey_sl_level_3) }.performClick()
        assertTrue(sl.findViewById<View>(R.id.next).isEnabled)
        assertTrue(viewModel.advancePage())
        assertEquals(R.id.levelTestGuideFragment, await { nav.navController.currentDestination?.id?.takeIf { it == R.id.levelTestGuideFragment } })

        await { nav.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.next) }!!.performClick()
        return activity
    }

    @Test
    fun theGuidesStartRunsTheFetchedPlacementTestInALesson() {
        val activity = startFromTheGuide(TestUsers.signIn(placed = false)) // a non-subscriber has the one placement test the server allows
        val started = await { shadowOf(activity).nextStartedActivityForResult }!!.intent
        assertEquals(LessonActivity::class.java.name, started.component!!.className)
        assertEquals(LessonType.LevelTest, started.getSerializableExtra("lesson_type"))
        assertTrue(started.getParcelableExtra<LevelTestInfo>("level_test_info")!!.problems!!.isNotEmpty())
    }

    @Test
    fun aRetakeWithNoChanceLeftSaysItIsForSubscribersAndOpensNoLesson() {
        val activity = startFromTheGuide(TestUsers.signIn()) // placed: the free test is used, the server answers go_premium_init_test
        val app = RuntimeEnvironment.getApplication()
        val forSubscribers = app.getString(R.string.this_in_only_available_for) + app.getString(R.string.premium_subscribers)
        assertEquals(forSubscribers, await { ShadowToast.getTextOfLatestToast()?.takeIf { it == forSubscribers } })
        assertEquals(true, await { (activity.supportFragmentManager.findFragmentByTag("retake_level_test") == null).takeIf { it } }) // the retake closed
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun theGuidesStartShowsTheLoadingDialogWhileTheTestIsFetched() {
        val activity = startFromTheGuide(TestUsers.signIn(placed = false))
        val container = activity.supportFragmentManager.findFragmentByTag("retake_level_test") as RetakeLevelTestContainerFragment
        val loading = await { container.alertDialog }!!
        assertTrue(loading in ShadowDialog.getShownDialogs())
    }
}
