/*
 * Finds the pronunciation entry for the lowercased origin, or null when origin is null.
 */
package app.word.repository

import java.util.Locale

internal suspend fun findOriginWord(origin: String?, repository: SimpleWordRepository) =
    origin?.lowercase(Locale.US)?.let { repository.wordDao.findPronounce(it) }
