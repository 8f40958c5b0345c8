/*
 * Marks the first routine visit for FirebasePref.checkFirstVisitRoutine, whatever the day number.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

object FirstVisitRoutineSetter : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("first_visit_routine_1st", true)
    }
}
