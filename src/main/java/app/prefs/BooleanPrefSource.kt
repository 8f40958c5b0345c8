package app.prefs

/**
 * Provides access to boolean flags.
 */
interface BooleanPrefSource {
    /**
     * Callers pass default for when key holds no flag.
     */
    fun getBoolean(key: String, default: Boolean): Boolean
}
