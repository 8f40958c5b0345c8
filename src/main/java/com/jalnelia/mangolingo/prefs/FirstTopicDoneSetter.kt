/*
 * Marks the first topic done, which feeds the in-app message trigger.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

object FirstTopicDoneSetter : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("first_done_topic", true)
    }
}
