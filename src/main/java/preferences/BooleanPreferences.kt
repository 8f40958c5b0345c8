package preferences

import reporting.CrashReporter

/** Stores boolean values as string keys on [reporter]. */
class BooleanPreferencesBase(val reporter: CrashReporter) {

    /**
     * The value is stored as the string "true" or "false".
     */
    fun put(key: String, value: Boolean) {
        reporter.core.setKey(key, value.toString())
    }
}
