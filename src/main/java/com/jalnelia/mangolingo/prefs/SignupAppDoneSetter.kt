/*
 * Marks signup done, so FirebasePref.checkNicknameCreated logs only once.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

object SignupAppDoneSetter : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("done_signup_app", true)
    }
}
