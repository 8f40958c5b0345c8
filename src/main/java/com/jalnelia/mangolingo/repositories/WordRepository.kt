/*
 * Fetches word entries from WordApi in the user's subtitle language and caches each successful
 * result in memory, so repeat lookups of the same word skip the API call.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.rest.WordApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class WordRepository(context: Context) {
  /**
   * This is read once at construction, so a later settings change only applies to a new
   * repository.
   */
  private val subLangCode: String = SettingPref.getSubLangCode(context)
  private val wordCache = ConcurrentHashMap<String, Word>()

  suspend fun getWord(word: String): WordResult = withContext(Dispatchers.IO) {
    when (wordCache.containsKey(word)) {
      true -> WordResult(true, wordCache[word]!!)
      else -> {
        val result = WordApi.getWord(word, subLangCode)
        if (result.successWithResult()) {
          wordCache[word] = result.result!!
        }
        result
      }
    }
  }
}
