/*
 * Keeps a flag for the simple word data: setSimpleWordReady stores the number 14, and
 * checkSimpleWordReady is true only when the stored number equals that same 14.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper

@Keep
class WordDataStatusPref(private val context: Context) : SharedPrefsHelper() {

    companion object {
        private const val SIMPLE_WORD_DB_VERSION = "simple_word_db_version"
    }

    override val prefName: String = WordDataStatusPref::class.java.name

    /**
     * Both methods hold the same literal; if it changes in only one of them, the check stays
     * false.
     */
    fun checkSimpleWordReady() = getInt(context, SIMPLE_WORD_DB_VERSION) == 14

    fun setSimpleWordReady() {
        commit(context) {
            putInt(SIMPLE_WORD_DB_VERSION, 14)
        }
    }
}
