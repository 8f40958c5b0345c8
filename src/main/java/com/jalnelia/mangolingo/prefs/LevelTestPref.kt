/*
 * Persists level-test state: a go-to-main flag and a pair of survey level indices. Writes go
 * through GoToMainSetter and SurveyLevelIndexSetter, which use the same keys as the constants
 * below.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper

@Keep
class LevelTestPref(private val context: Context) : SharedPrefsHelper() {
    override val prefName: String = LevelTestPref::class.java.name

    /**
     * Returns true until something has been stored, so a fresh install reads as true.
     */
    fun checkGoToMain(): Boolean {
        return getBoolean(context, GO_TO_MAIN, true)
    }

    /**
     * A call with no argument stores false, which turns the flag off.
     */
    fun setGoToMain(goToMain: Boolean = false) {
        apply(context, GoToMainSetter(goToMain))
    }

    /**
     * The pair order is (vg, sl), and each value falls back to 0 when unset.
     */
    fun getSurveyLevelIndex(): Pair<Int, Int> {
        val rankVg = getInt(context, SURVEY_LEVEL_VG, 0)
        val rankSl = getInt(context, SURVEY_LEVEL_SL, 0)
        return rankVg to rankSl
    }

    /**
     * Both indices go through one editor callback, so they are put together in a single apply.
     */
    fun setSurveyLevelIndex(rankVg: Int, rankSl: Int) {
        apply(context, SurveyLevelIndexSetter(rankVg, rankSl))
    }

    fun removeAll() {
        removeAll(context)
    }

    companion object {
        private const val GO_TO_MAIN = "go_to_main"
        private const val SURVEY_LEVEL_VG = "survey_level_vg"
        private const val SURVEY_LEVEL_SL = "survey_level_sl"
    }
}
