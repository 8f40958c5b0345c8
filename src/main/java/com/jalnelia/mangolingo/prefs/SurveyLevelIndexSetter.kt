/*
 * Puts both survey level indices in the same editor, under the keys
 * LevelTestPref.getSurveyLevelIndex reads back.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

class SurveyLevelIndexSetter(private val levelVg: Int, private val levelSl: Int) : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putInt("survey_level_vg", levelVg)
            .putInt("survey_level_sl", levelSl)
    }
}
