/*
 * Marks the first home visit, read by FirebasePref.checkFirstVisitHome.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

object FirstVisitHomeSetter : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("first_visit_home", true)
    }
}
