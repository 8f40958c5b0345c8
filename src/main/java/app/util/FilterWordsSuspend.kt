/*
 * Looks up every string in the set concurrently, drops strings with no word, and keeps words whose
 * score suits level, or every found word when exractMath is set.
 */
package app.util

import app.word.repository.SimpleWordRepository2
import com.jalnelia.mangolingo.db.SimpleWord
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend inline fun HashSet<String>.filterData(dao: SimpleWordRepository2, exractMath: Boolean = false, level: Int) =
    coroutineScope {
        map { content ->
            async { dao.findWord(content) }
        }.awaitAll().mapNotNull { word: SimpleWord? ->
            if (word == null) return@mapNotNull null
            when {
                exractMath -> word
                // From 12 up, a score must lie within two of level, so level 14 keeps scores 12 to
                // 16.
                word.score in 12..Int.MAX_VALUE -> if (word.score in level - 2..level + 2) word else null
                word.score >= level -> word
                else -> null
            }
        }.toSet()
    }
