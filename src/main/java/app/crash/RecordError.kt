package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Records this throwable as a non-fatal error. */
fun Throwable.recordError() {
    FirebaseCrashlytics.getInstance().recordException(this)
}
