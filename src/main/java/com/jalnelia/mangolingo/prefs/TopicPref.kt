/*
 * Stores a JSON array of sub topic ids as one preference string. The add method reads and parses
 * the whole array, appends an id that is not already present and writes the whole array back. The
 * getter parses the same string, and a missing or unreadable value becomes an empty list.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper
import com.jalnelia.mangolingo.data.gson

@Keep
class TopicPref(private val context: Context) : SharedPrefsHelper() {

    companion object {
        private const val NON_SUBS_SUBTOPIC_DONE_AT_LEAST_ONCE_LIST = "non_subs_subtopic_done_at_least_once_list"
    }

    override val prefName: String = TopicPref::class.java.name

    fun addSubTopicsForNonSubsDoneAtLeastOnce(subTopicId: Int) {
        // runCatching turns a parse failure into null, so a corrupt stored string starts a fresh
        // empty list; the next write then replaces the corrupt value.
        val currentList = runCatching {
            val storedString = getString(context, NON_SUBS_SUBTOPIC_DONE_AT_LEAST_ONCE_LIST, null)
            gson.fromJson(storedString, Array<Int>::class.java)
        }.getOrNull()?.toMutableList() ?: mutableListOf()
        // 같은 아이디가 여러번 추가되지 않게
        if (currentList.contains(subTopicId)) {
            return
        }
        currentList.add(subTopicId)

        apply(context) {
            // The whole list is written each time, e.g. stored [3,7] plus id 9 is saved as
            // [3,7,9].
            putString(NON_SUBS_SUBTOPIC_DONE_AT_LEAST_ONCE_LIST, gson.toJson(currentList))
        }
    }

    fun getSubTopicsForNonSubsDoneAtLeastOnce(): List<Int> = runCatching {
        gson.fromJson(getString(context, NON_SUBS_SUBTOPIC_DONE_AT_LEAST_ONCE_LIST, null), Array<Int>::class.java)
    }.getOrNull()?.toList().orEmpty()
}
