/*
 * Declares suspending storage for cached lesson problems. It covers inserting them, reading them
 * for a lesson by cache type, round or problem names, deleting all of them, and counting completed
 * problems that repeat a given sentence.
 */
package app.lesson2

import com.jalnelia.mangolingo.data.entity.ProblemCache

interface ProblemCacheRepository {
    suspend fun addProblemCache(vararg caches: ProblemCache)
    suspend fun getNormalProblems(lessonId: Int, round: Int): List<ProblemCache>?
    suspend fun getReviewProblems(lessonId: Int, round: Int): List<ProblemCache>?
    suspend fun getPatternProblems(lessonId: Int, round: Int): List<ProblemCache>?
    suspend fun getCheckupTestProblems(lessonId: Int): List<ProblemCache>?
    suspend fun getProblems(lessonId: Int, round: Int, names: Array<String>?): List<ProblemCache>?
    suspend fun deleteAll()
    suspend fun getRepeatSentenceCount(lessonId: Int, round: Int, sentence: String?): Int
}
