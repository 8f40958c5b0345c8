/*
 * Remembers two survey level indices and a flag that decides whether to go to the main screen.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.data.local.pref.BasePref

@Keep object PlacementTestPref : BasePref() {
    override val prefName: String = javaClass.name

    private const val SURVEY_LEVEL_VG = "survey_level_vg"
    private const val SURVEY_LEVEL_SL = "survey_level_sl"
    private const val GO_TO_MAIN = "go_to_main"


    fun setSurveyLevelIndex(vgIndex: Int, slIndex: Int, context: Context) = apply(context) {
        putInt(SURVEY_LEVEL_VG, vgIndex)
        putInt(SURVEY_LEVEL_SL, slIndex)
    }

    /**
     * Returns the indices in the order (vg, sl), matching the arguments of setSurveyLevelIndex.
     * Each falls back to 0 when unset.
     */
    fun getSurveyLevelIndex(context: Context) = Pair(
        getInt(context, SURVEY_LEVEL_VG, 0),
        getInt(context, SURVEY_LEVEL_SL, 0)
    )


    fun setGoToMain(context: Context, go: Boolean = false) = apply(context) {
        putBoolean(GO_TO_MAIN, go)
    }

    /**
     * The flag reads true when unset, but setGoToMain defaults its argument to false, so calling
     * setGoToMain(context) alone turns it off.
     */
    fun checkGoToMain(context: Context) = getBoolean(context, GO_TO_MAIN, true)
}
