package app.home

import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.prefs.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import testing.allFragments
import testing.until
import testing.waitFor

/** A monthly subscriber with the check-subscription VOC on gets its banner on the home's first resume; a tap opens the VOC link; the next resume shows none. */
@RunWith(RobolectricTestRunner::class)
class HomeResumeBannerCoroutineTest {
    @get:Rule val main = MainScreen()

    @After
    fun resetConfig() { // the config stand-in lives as long as the test run
        FirebaseRemoteConfig.getInstance().serverValues.remove("voc_check_subscription")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun theCheckSubscriptionBannerShowsOnceAndOpensItsLink() {
        FirebaseRemoteConfig.getInstance().serverValues["voc_check_subscription"] = """{"message":"How is your plan?","url":"https://voc.example/check","state":""}"""
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        val user = TestUsers.signIn()
        TestUsers.subscribe(user)
        val activity = main.open(user = user)
        val home = allFragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().first()
        val banner = waitFor { home.popupWindow?.takeIf { it.isShowing } } // shown a second after the resume
        banner.contentView.performClick()
        var opened: Intent? = null
        until("the VOC link") { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals("https://voc.example/check", opened!!.dataString)

        main.controller.pause().resume()
        until("the resume") { home.isResumed }
        assertSame(banner, home.popupWindow) // no second banner
        assertFalse(banner.isShowing)
    }
}
