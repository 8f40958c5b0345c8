/*
 * Marks the first app open, read back by FirebasePref.checkFirstOpenApp.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

object FirstOpenAppSetter : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("first_open_app", true)
    }
}
