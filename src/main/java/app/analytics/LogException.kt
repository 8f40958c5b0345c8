package app.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports a caught failure to Crashlytics, as the app's other catch sites do. */
fun logException(throwable: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
