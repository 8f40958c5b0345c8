/*
 * Signs in, opens the main screen, pauses and resumes it, then counts first_visit_home events and
 * presses Back twice through the activity's back dispatcher.
 */
package com.jalnelia.mangolingo.fragments.home

import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.MainScreen
import testing.TestUsers
import java.time.Duration

/** The home tab logs its first visit once; Back shows "press again to exit", a second Back leaves the app. */
@RunWith(RobolectricTestRunner::class)
class HomeContainerFragmentTest {
    @get:Rule val main = MainScreen()

    @Test
    fun firstVisitIsLoggedOnceAndBackTwiceExits() {
        val user = TestUsers.signIn()
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        analytics.events.clear() // the stand-in keeps one list for the whole test run
        main.open(user = user)
        val controller = main.controller
        val activity = controller.get()
        // A pause and resume gives the home tab a second visit, so a count of one checks that the
        // event isn't logged again.
        controller.pause().resume()
        // Half a second of looper time lets posted work and the logging run before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val events = analytics.events.map { it.name }
        assertEquals(1, events.count { it == "first_visit_home" })

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.ready_finish), ShadowToast.getTextOfLatestToast())
        // The first Back only shows the toast; the second, with no wait between, finishes the
        // activity.
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
