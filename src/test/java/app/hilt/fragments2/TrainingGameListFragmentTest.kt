package app.hilt.fragments2

import android.view.ViewGroup
import analytics2.Analytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import android.view.View
import app.di.AppComponent
import app.model.LessonPart
import carousel.CarouselParentFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.prefs.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import androidx.lifecycle.LifecycleRegistry
import android.os.Looper
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import testing.MainScreen
import testing.TestUsers
import testing.allFragments
import testing.waitFor

/**
 * The booster tab's first page lists the four training games; a non-subscriber with free plays left starts one
 * (after the training guide, once); with the day's free plays used up, a rewarded ad comes first.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingGameListFragmentTest {
    @get:Rule val main = MainScreen()

    @Test
    fun aTrainingGameStartsItsPracticeSession() {
        val activity = main.open()
        Analytics.firebaseAnalytics.events.clear()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_booster_item
        val tab = activity.supportFragmentManager.findFragmentByTag("f2")!!

        waitFor { tab.view?.findViewById<ViewGroup>(R.id.training_game_list)?.takeIf { it.childCount == 4 } }.getChildAt(0).performClick()
        waitFor { allFragments(activity.supportFragmentManager).firstOrNull { it is CarouselParentFragment && it.isResumed } }
            .requireView().findViewById<View>(R.id.skip).performClick()
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(LessonActivity::class.java.name, started.component!!.className)
        assertTrue(started.extras!!.get("lesson_type") is LessonType.PracticeType.Vocabulary)
        assertTrue(Analytics.firebaseAnalytics.events.any { it.name == "start_voca_game" })
    }

    @Test
    fun theSixthPlayOfTheDayComesAfterARewardedAd() {
        val user = TestUsers.signIn()
        // The remote config as the splash saved it: rewarded ads for training games on, 5 free plays a day.
        FirebaseRemoteConfig.getInstance().serverValues["show_reward_training_ad"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        val visits = ((RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent).menuUpdateRepository.get()
        repeat(5) { visits.markAsRead(LessonPart.PART_VOCABULARY) } // five vocabulary games played to their end today
        val activity = main.open(user = user)
        Analytics.firebaseAnalytics.events.clear()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_booster_item
        val tab = activity.supportFragmentManager.findFragmentByTag("f2")!!

        waitFor { tab.view?.findViewById<ViewGroup>(R.id.training_game_list)?.takeIf { it.childCount == 4 } }.getChildAt(0).performClick()
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        assertTrue(Analytics.firebaseAnalytics.events.any { it.name == "click_ad_reward_training" })
        assertTrue(started.extras!!.get("lesson_type") is LessonType.PracticeType.Vocabulary)
        assertTrue(visits.isBookmarked(LessonPart.PART_VOCABULARY)) // the ad gave the day's plays back
    }

    /** A row rebound on a reload, or a second tap on a part, replaces its observer instead of adding one to the page's view. */
    @Test
    fun reloadsAndRepeatedTapsKeepOneObserverEach() {
        val activity = main.open()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_booster_item
        val tab = activity.supportFragmentManager.findFragmentByTag("f2")!!
        val list = waitFor { tab.view?.findViewById<ViewGroup>(R.id.training_game_list)?.takeIf { it.childCount == 4 } }
        val page = allFragments(tab.childFragmentManager).first { it is TrainingGameListFragment }
        val observers = { (page.viewLifecycleOwner.lifecycle as LifecycleRegistry).observerCount }
        val settle = { repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) } }
        settle()
        val settled = observers()

        repeat(2) { main.controller.pause().resume(); settle() } // each resume reloads and rebinds the rows
        assertEquals(settled, observers())

        list.getChildAt(0).performClick()
        waitFor { allFragments(activity.supportFragmentManager).firstOrNull { it is CarouselParentFragment && it.isResumed } }
            .requireView().findViewById<View>(R.id.skip).performClick()
        waitFor { shadowOf(activity).nextStartedActivity }
        val afterOneTap = observers()
        settle()
        list.getChildAt(0).performClick() // the same part again
        waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(afterOneTap, observers())
    }

    @After
    fun reset() {
        FirebaseRemoteConfig.getInstance().serverValues.remove("show_reward_training_ad")
    }
}
