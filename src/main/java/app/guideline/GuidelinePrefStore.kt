/*
 * Keeps guideline flags as booleans in one private SharedPreferences file. markShown writes true
 * under the key's string, isShown reads that string with a default of false, and getBoolean reads
 * any raw key.
 */
package app.guideline

import android.content.Context
import android.content.SharedPreferences

class GuidelinePrefStore(
    private val context: Context,
) : GuidelineStore {
    /**
     * Every read and write goes through this one file name, so changing it loses all stored flags.
     */
    private val prefName = "com.jalnelia.mangolingo.prefs.guideline.GuideLinePref"

    override fun markShown(key: GuidelineKey) {
        // apply() updates the in-memory value at once, so isShown sees it right away, and writes
        // to disk in the background.
        getEditor().putBoolean(key.key, true).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getPrefs().getBoolean(key, defaultValue)
    }

    override fun isShown(key: GuidelineKey): Boolean {
        return getPrefs().getBoolean(key.key, false)
    }

    fun getPrefs(): SharedPreferences {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    fun getEditor(): SharedPreferences.Editor {
        return getPrefs().edit()
    }
}
