/*
 * Stores the player's word-aid switch through the inherited preference helper; it reads true until
 * a value is saved, and the setter can store either state.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper

@Keep
class PlayerPref(private val context: Context): SharedPrefsHelper() {
    override val prefName: String
        get() = PlayerPref::class.java.name

    fun checkPlayerWordAidOn(): Boolean = getBoolean(context, PLAYER_WORD_AID_ON, true)

    fun setPlayerWordAid(turnOn: Boolean) = apply(context) { putBoolean(PLAYER_WORD_AID_ON, turnOn) }

    companion object {
        private const val PLAYER_WORD_AID_ON = "player_word_aid_on"
    }
}
