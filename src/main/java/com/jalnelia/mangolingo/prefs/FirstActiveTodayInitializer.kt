/*
 * Stores the given date string under first_active_today when FirebasePref finds no date saved yet.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

class FirstActiveTodayInitializer(private val value: String) : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putString("first_active_today", value)
    }
}
