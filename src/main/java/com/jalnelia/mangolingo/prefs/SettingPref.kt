/*
 * Keeps two per-install settings in shared preferences: a random seed created on first read and
 * kept from then on, and a sub language code that falls back to a detected country code. Writes go
 * through apply(context) blocks from SharedPrefsHelper, and setting the language code also updates
 * an analytics user property. removeAll wipes this preference set but writes the language code
 * back.
 */
package com.jalnelia.mangolingo.prefs

import analytics2.Analytics
import analytics2.UserProperty
import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper
import app.util.detectCountryCode
import java.util.Date
import com.google.android.play.core.splitinstall.SplitInstallManager
import kotlin.random.Random

@Keep
class SettingPref(
    private val context: Context,
    private val installManager: SplitInstallManager
) : SharedPrefsHelper() {

    companion object {
        private const val PROBLEM_SEED = "problem_seed"
        private const val SUB_LANG_CODE = "sub_lang_code"
    }

    override val prefName: String = SettingPref::class.java.name

    fun removeAll() {
        // Read before the wipe because removeAll(context) clears the stored code; writing it back
        // goes through the setter, so the analytics property is set again.
        val langCode = subLangCode
        removeAll(context)
        subLangCode = langCode
    }

    val problemSeed: Long
        get() {
            // Zero means no seed is stored yet, so the first read creates a time-seeded random
            // Long and saves it, and later reads return the same value.
            var seed: Long = 0

            apply(context) {
                seed = getLong(context, PROBLEM_SEED)
                if (seed == 0L) {
                    seed = Random(Date().time).nextLong()
                    putLong(PROBLEM_SEED, seed)
                }
            }

            return seed
        }

    /**
     * detectCountryCode runs on every read, since Kotlin evaluates the default argument even when
     * a stored code exists; the elvis branch detects again if getString yields null.
     */
    var subLangCode: String
        get() = getString(context, SUB_LANG_CODE, detectCountryCode(installManager, context).countryCode)
            ?: detectCountryCode(installManager, context).countryCode
        set(langCode) {
            apply(context) {
                putString(SUB_LANG_CODE, langCode)

                // update user property on set lang change
                Analytics.setUserProperty(UserProperty.LANG_CODE to langCode)
            }
        }

}
