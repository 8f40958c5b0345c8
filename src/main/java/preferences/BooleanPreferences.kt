package preferences

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Stores boolean values as string keys on [reporter]. */
class BooleanPreferencesBase(val reporter: FirebaseCrashlytics) {

    /**
     * The value is stored as the string "true" or "false".
     */
    fun put(key: String, value: Boolean) {
        reporter.core.setKey(key, value.toString())
    }
}
