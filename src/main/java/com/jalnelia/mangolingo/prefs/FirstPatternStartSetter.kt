/*
 * Marks the first start of pattern A for FirebasePref.checkFirstPatternStart.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

object FirstPatternStartSetter : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("first_start_pattern_a", true)
    }
}
