/*
 * Implements the repository over a ProblemCacheDao, running every DAO call on Dispatchers.IO
 * through withContext. Writes copy each entity into a ProblemCacheTable row. Reads fetch rows
 * filtered by lesson, cache types and usually round, then map each row through the private
 * toProblemCache extension at the end. A null list from the DAO is returned as null, not turned
 * into an empty list.
 */
package app.lesson2

import com.jalnelia.mangolingo.data.entity.ProblemCache
import com.jalnelia.mangolingo.data.table.ProblemCacheTable
import com.jalnelia.mangolingo.db.ProblemCacheDao
import com.jalnelia.mangolingo.db.ProblemCacheType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.mapping.EntityMapper

class ProblemCacheRepositoryImpl(private val dao: ProblemCacheDao) : ProblemCacheRepository {
    /**
     * One mapper, built with a null argument, is shared by every read method to turn table rows
     * into ProblemCache entities.
     */
    private val converter = EntityMapper(null)
    override suspend fun addProblemCache(vararg caches: ProblemCache) = withContext(Dispatchers.IO) {
        // Each cache is inserted with its own DAO call
        for (it in caches) {
            // Fields are copied one by one into a new table row, and problemInfo goes through
            // clone() instead of being passed as is.
            dao.insertProblems(
                ProblemCacheTable(
                    lessonId = it.lessonId,
                    problemId = it.problemId,
                    problemCacheType = it.problemCacheType,
                    round = it.round,
                    problemType = it.problemType,
                    problemInfo = it.problemInfo.clone(),
                    problemIndex = it.problemIndex,
                    complete = it.complete,
                    completedTimestamp = it.completedTimestamp,
                )
            )
        }
    }

    override suspend fun getNormalProblems(
        lessonId: Int,
        round: Int
    ): List<ProblemCache>? = withContext(Dispatchers.IO) {
        // Each round-based read pairs a lesson type with its revisit counterpart. Here that is
        // normal problems.
        return@withContext dao.loadProblemsForTypes(
            lessonId,
            round,
            arrayOf(ProblemCacheType.LessonNormal, ProblemCacheType.LessonRevisitNormal)
        )?.map { converter.toProblemCache(it) }
    }

    override suspend fun getReviewProblems(
        lessonId: Int,
        round: Int
    ): List<ProblemCache>? = withContext(Dispatchers.IO) {
        // Retake rows, both first-pass and revisit, serve as the review set.
        return@withContext dao.loadProblemsForTypes(
            lessonId,
            round,
            arrayOf(ProblemCacheType.LessonRetake, ProblemCacheType.LessonRevisitRetake)
        )?.map { converter.toProblemCache(it) }
    }

    override suspend fun getPatternProblems(
        lessonId: Int,
        round: Int
    ): List<ProblemCache>? = withContext(Dispatchers.IO) {
        // Pattern rows, both first-pass and revisit.
        return@withContext dao.loadProblemsForTypes(
            lessonId,
            round,
            arrayOf(ProblemCacheType.LessonPattern, ProblemCacheType.LessonRevisitPattern)
        )?.map { converter.toProblemCache(it) }
    }

    /**
     * Unlike the other typed reads, this one takes no round. loadProblemsByLesson receives only
     * the lesson id and the CheckUpTest type.
     */
    override suspend fun getCheckupTestProblems(
        lessonId: Int
    ): List<ProblemCache>? = withContext(Dispatchers.IO) {
        // Check-up rows are read by their round (the home card's), the key their problems are saved under.
        return@withContext dao.loadProblemsByLesson(
            lessonId,
            arrayOf(ProblemCacheType.CheckUpTest)
        )?.map { converter.toProblemCache(it) }
    }

    override suspend fun getProblems(
        lessonId: Int,
        round: Int,
        names: Array<String>?
    ): List<ProblemCache>? = withContext(Dispatchers.IO) {
        // isNullOrEmpty makes names = null and names = arrayOf() behave the same, both falling
        // back to the unfiltered loadProblems.
        val table = if (names.isNullOrEmpty()) {
            dao.loadProblems(lessonId, round)
        } else {
            // The spread operator passes the array's elements as the DAO's vararg names.
            dao.loadProblemsByNames(lessonId, round, *names)
        }
        return@withContext table?.map {
            converter.toProblemCache(it)
        }
    }

    override suspend fun deleteAll() = withContext(Dispatchers.IO) {
        dao.deleteAll()
    }

    override suspend fun getRepeatSentenceCount(lessonId: Int, round: Int, sentence: String?): Int {
        return withContext(Dispatchers.IO) {
            // A null sentence returns 0 without querying the DAO.
            if (sentence == null) return@withContext 0
            // LessonPattern and LessonRetake rows are left out of this count, while their revisit
            // variants are included.
            dao.loadProblemsForTypes(
                lessonId,
                round,
                arrayOf(
                    ProblemCacheType.LessonNormal,
                    ProblemCacheType.LessonRevisitNormal,
                    ProblemCacheType.LessonRevisitPattern,
                    ProblemCacheType.LessonRevisitRetake
                )
            )?.count {
                // A row counts only if it is complete and its sentence matches. For example, three
                // rows where two are complete with the same sentence give 2. A null
                // patternExampleInfo never matches the non-null sentence, and a null list yields 0
                // through the elvis.
                it != null && it.complete && it.problemInfo.patternExampleInfo?.sentence == sentence
            } ?: 0
        }
    }
}

// The table-to-entity mapper of the merged EntityMapper, under the name this file calls it by.
private fun EntityMapper.toProblemCache(table: ProblemCacheTable?): ProblemCache = toProblemCacheFromTable(table)
