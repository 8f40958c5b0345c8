/*
 * Runs FirebasePref.checkFirstOpenApp twice on a bare Application. It checks that first_open_app
 * is logged only on the first call, that open_app is logged on both, and that the first_open_app
 * user property is "set".
 */
package com.jalnelia.mangolingo.prefs

import analytics2.Analytics
import android.app.Application
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebasePrefTest {
    @Test
    fun theFirstOpenEventIsSentOnceWhileOpenAppIsSentEveryTime() {
        val context = RuntimeEnvironment.getApplication()
        val firebase = FirebaseAnalytics.getInstance(context)
        // The Analytics loggers are set and the event list cleared before either call, so the
        // expected list holds only what these two calls record.
        Analytics.firebaseAnalytics = firebase
        Analytics.facebookLogger = AppEventsLogger.newLogger(context)
        firebase.events.clear()

        FirebasePref(context).checkFirstOpenApp()
        FirebasePref(context).checkFirstOpenApp()

        assertEquals(listOf("first_open_app", "open_app", "open_app"), firebase.events.map { it.name })
        assertEquals("set", firebase.userProperties["first_open_app"])
    }
}
