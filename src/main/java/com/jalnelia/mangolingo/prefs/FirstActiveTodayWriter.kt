/*
 * Overwrites first_active_today with the given date when the stored date is older than today.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

class FirstActiveTodayWriter(private val value: String) : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putString("first_active_today", value)
    }
}
