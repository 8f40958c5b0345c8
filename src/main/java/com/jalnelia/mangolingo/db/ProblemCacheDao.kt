/*
 * Room access to problem_cache, where rows carry a lesson id, round, type and item name. Loaders
 * filter by lesson, usually by round, and by a type set or an item name set. Deletes work per
 * lesson and round or on the whole table. Plain inserts use the default ABORT strategy, so a row
 * clashing on a key throws.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.jalnelia.mangolingo.data.table.ProblemCacheTable

@Dao
interface ProblemCacheDao {

    /**
     * Matches only rows whose TYPE is one of the given types, for this lesson and round.
     */
    @Query(
        "SELECT * FROM problem_cache WHERE LESSON_ID = :lessonId AND ROUND = :round AND TYPE IN (:types)"
    )
    suspend fun loadProblemsByTypes(
        lessonId: Int, round: Int, types: Array<ProblemCacheType?>
    ): List<ProblemCacheTable?>?

    @Query("SELECT * FROM problem_cache WHERE LESSON_ID = :lessonId AND TYPE IN (:types)")
    suspend fun loadProblemsByLesson(
        lessonId: Int, types: Array<ProblemCacheType?>
    ): List<ProblemCacheTable?>?

    @Query(
        "SELECT * FROM problem_cache WHERE LESSON_ID = :lessonId AND ROUND = :round AND TYPE IN " + "(SELECT DISTINCT(TYPE) FROM problem_cache WHERE TYPE IN(:types))"
    )
    /**
     * The subquery keeps the given types that appear anywhere in the table, so the rows returned
     * equal those of a direct TYPE IN (:types) filter.
     */
    suspend fun loadProblemsForTypes(
        lessonId: Int,
        round: Int,
        types: Array<ProblemCacheType>,
    ): List<ProblemCacheTable?>?

    @Query(
        "SELECT * FROM problem_cache WHERE LESSON_ID = :lessonId AND ROUND = :round AND " + "ITEM_NAME IN (:names)"
    )
    /**
     * Each vararg name becomes one IN list entry, and rows must also match lesson and round.
     */
    suspend fun loadProblemsByNames(
        lessonId: Int, round: Int, vararg names: String?
    ): List<ProblemCacheTable?>?

    @Insert
    suspend fun insertProblems(vararg problems: ProblemCacheTable?)

    /**
     * Updates and never inserts: only the columns of SimpleProblemCache change on rows matched by
     * primary key, and the returned count covers only rows actually updated.
     */
    @Update(entity = ProblemCacheTable::class)
    suspend fun insertSimpleProblems(vararg problems: SimpleProblemCache?): Int

    /**
     * Returns rows of every type for this lesson and round.
     */
    @Query("SELECT * FROM problem_cache WHERE LESSON_ID = :lessonId AND ROUND = :round")
    suspend fun loadProblems(lessonId: Int, round: Int): List<ProblemCacheTable?>

    /**
     * Removes every type cached for this lesson and round.
     */
    @Query("DELETE FROM problem_cache WHERE LESSON_ID = :lessonId AND ROUND = :round")
    suspend fun deleteProblems(lessonId: Int, round: Int)

    @Query("DELETE FROM problem_cache")
    suspend fun deleteAll()
}
