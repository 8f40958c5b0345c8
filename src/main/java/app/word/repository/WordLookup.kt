/*
 * Contract for fetching a Word as a Result, or reading one from a cache without fetching.
 */
package app.word.repository

import com.jalnelia.mangolingo.db.Word

interface WordLookup {
    suspend fun getWord(original: String): Result<Word>

    fun getCachedWord(original: String): Word?
}
