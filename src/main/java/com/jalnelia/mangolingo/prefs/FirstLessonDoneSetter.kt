/*
 * Marks the first lesson done; FirebasePref reads this key in checkFirstLesson.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

object FirstLessonDoneSetter : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("first_done_lesson_home", true)
    }
}
