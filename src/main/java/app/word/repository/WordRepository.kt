/*
 * Fetches words from WordApi on the IO dispatcher and caches the mapped Word per original string.
 * The subLangCode marker records the sub language setting of the cached entries. A cache hit needs
 * both the key and a marker matching the current setting. A changed setting empties the whole
 * cache on the next miss.
 */
package app.word.repository

import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.WordApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.LessonInfoMapper
import java.util.concurrent.ConcurrentHashMap

class WordRepository(private val settingPref: SettingPref) : WordLookup {

    private val wordMapper: LessonInfoMapper = LessonInfoMapper()

    private val wordCache = ConcurrentHashMap<String, Word>()
    private var subLangCode: String? = null

    /**
     * Read from settings on every access, so a change takes effect on the next call.
     */
    private val subCode: String
        get() = settingPref.subLangCode

    override suspend fun getWord(original: String): Result<Word> = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            if (wordCache.containsKey(original) && subLangCode == subCode) {
                wordCache[original]!!
            } else {
                // Entries of another sub language must not be served once the marker matches again.
                if (subLangCode != subCode) wordCache.clear()
                var wordInfo = WordApi.getWord(original, subCode)
                // A null aid list does not equal 0, so only an explicitly empty list triggers the
                // second call. The marker is recorded only on the other path, so after a fallback
                // a still-mismatched marker clears the cache again next time.
                if (wordInfo.wordAidListJson?.size() == 0) { // 설명이 없으므로, nkcode없이 호출
                    wordInfo = WordApi.getWord(original, "")
                } else {
                    subLangCode = subCode
                }
                val wordCached = wordMapper.map(wordInfo)
                wordCache[original] = wordCached

                wordCached
            }
        }.recoverCatching {
            // ApiNoResponseException reaches the caller unchanged and any other failure is wrapped
            // in a plain Exception; both end as a failed Result.
            throw if (it is ApiNoResponseException) it else Exception(it)
        }
    }

    /**
     * Returns any cached entry without checking the sub language marker.
     */
    override fun getCachedWord(word: String): Word? {
        return wordCache[word]
    }
}
