/*
 * Room data access for stored learning results. Inserts replace any row that clashes on a key, and
 * lookups match on lesson id, round and lesson type.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.LearningResultTable
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

@Dao
abstract class LearningResultDao {

    /**
     * REPLACE deletes the conflicting row before inserting, so saving a result again under the
     * same key overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(learningResult: LearningResultTable)

    /**
     * Returns null when no row matches all three columns.
     */
    @Query("SELECT * FROM learning_result WHERE lessonId = :lessonId AND round = :round AND lessonType = :lessonType")
    abstract suspend fun findResult(round: Int, lessonId: Int, lessonType: LessonType): LearningResultTable?

    @Query(
        "SELECT * FROM learning_result WHERE lessonId = :lessonId AND lessonType = :lessonType " + "ORDER BY round DESC LIMIT 1"
    )
    /**
     * Sorts by round descending and keeps one row, so the result comes from the highest round
     * stored, or null when no row matches.
     */
    abstract suspend fun findLatestResult(round: Int, lessonType: LessonType): LearningResultTable?

    @Query("DELETE FROM learning_result")
    abstract suspend fun deleteAll()
}
