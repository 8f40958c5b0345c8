/*
 * Marks the first home card slide for FirebasePref.checkFirstSlideCardHome.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

object FirstSlideCardHomeSetter : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("first_slide_card_home", true)
    }
}
