package com.jalnelia.mangolingo.activities.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.rest.AccountApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import server.IdTokens
import java.time.Duration
import java.util.UUID

/** The start flow through the launcher activity, the app's graph and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /** Idles the main looper (and lets the IO threads answer) until [activity] starts another activity. */
    private fun nextStarted(activity: Activity, seconds: Int = 20): Intent? {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    /** A5/A6: a signed-in user registered on the server logs in and lands on the main screen's first tab. */
    @Test
    fun aReturningUserLogsInAndReachesTheMainScreen() {
        AppServer.startForApp()
        val email = "back${UUID.randomUUID()}@example.com"
        runBlocking { AccountApi.newAccount(IdTokens.issue(email), "Ann") }
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(IdTokens.issue(email), null))
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = nextStarted(splash)

        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertTrue(splash.isFinishing)
        assertTrue(events.any { it.name == "done_signin_app" })
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Home", home.findViewById<TextView>(R.id.title).text.toString())
    }
}
