/*
 * Writes the given go_to_main value, which LevelTestPref reads back with a true fallback.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

class GoToMainSetter(private val goToMain: Boolean) : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("go_to_main", goToMain)
    }
}
