package com.jalnelia.mangolingo.fragments.home

import android.os.Looper
import app.config.AppFlags
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.TestUsers
import java.time.Duration

/** C1: the home tab logs its first visit once; Back shows "press again to exit", a second Back leaves the app. */
@RunWith(RobolectricTestRunner::class)
class HomeContainerFragmentTest {
    @After
    fun signOut() {
        AppFlags.firstFlag = false
    }

    @Test
    fun firstVisitIsLoggedOnceAndBackTwiceExits() {
        TestUsers.signIn()
        AppFlags.firstFlag = true
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        analytics.events.clear() // the stand-in keeps one list for the whole test run
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val events = analytics.events.map { it.name }
        assertEquals(1, events.count { it == "first_visit_home" })

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.ready_finish), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
