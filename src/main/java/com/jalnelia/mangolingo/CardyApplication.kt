package com.jalnelia.mangolingo

import analytics2.Analytics
import app.di.CrashLogHandler
import app.di.HiltApplicationBase
import androidx.work.Configuration
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The application: HiltApplicationBase builds the singleton component and injects it before this
 * onCreate goes on. Then the crash handler goes in front of the one the runtime installed, and
 * the loggers that [Analytics] sends every event to are set.
 */
class CardyApplication : HiltApplicationBase(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        // CrashLogHandler hands every crash on to the handler it wraps, so it needs one.
        Thread.getDefaultUncaughtExceptionHandler()?.let {
            Thread.setDefaultUncaughtExceptionHandler(CrashLogHandler(it))
        }
        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Analytics.facebookLogger = AppEventsLogger.newLogger(this)
    }

    /** WorkManager starts on demand from this; the app's workers take the default factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    companion object {
        /** Read by CrashLogHandler when it hands a crash on. */
        @JvmField
        var state: Int = 0
    }
}
