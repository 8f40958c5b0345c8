/*
 * Room access to proceeding_lesson_timestamps, where each row is stamped with created_at. Rows are
 * appended, read or deleted within a half-open time window, pruned before a cutoff, or looked up
 * by type, lesson id and item id.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.ProceedingLessonTimestampTable

@Dao
abstract class ProceedingLessonTimestampDao {

    @Insert
    abstract suspend fun insert(timestamp: ProceedingLessonTimestampTable)

    /**
     * Strict less-than, so a row stamped exactly at time is kept.
     */
    @Query("DELETE FROM proceeding_lesson_timestamps WHERE created_at < :time")
    abstract suspend fun deleteBefore(time: Long)

    @Query("DELETE FROM proceeding_lesson_timestamps")
    abstract suspend fun deleteAll()

    /**
     * Half-open window: startTime is included and endTime excluded, so [0,1000) and [1000,2000)
     * never share a row. Rows are sorted by is_correct ascending, and order among equal values is
     * not fixed.
     */
    @Query("SELECT * FROM proceeding_lesson_timestamps WHERE created_at >= :startTime AND created_at < :endTime ORDER BY is_correct")
    abstract suspend fun getTimestampsInRange(
        startTime: Long, endTime: Long
    ): List<ProceedingLessonTimestampTable>

    /**
     * Returns only rows stamped at or after timestamp that also match type and item id.
     */
    @Query("SELECT * FROM proceeding_lesson_timestamps WHERE type = :type AND lesson_id = :round AND item_id = :itemId AND created_at >= :timestamp")
    abstract suspend fun getTimestampsByType(
        type: TimestampLessonType, itemId: Int, round: Int, timestamp: Long
    ): List<ProceedingLessonTimestampTable>

    /**
     * Here type is a raw String compared with the column text as given, unlike the
     * TimestampLessonType parameter used above.
     */
    @Query("SELECT * FROM proceeding_lesson_timestamps WHERE type = :type AND lesson_id = :lessonId AND item_id = :itemId")
    abstract suspend fun getTimestampsByLesson(
        type: String,
        lessonId: Int,
        itemId: Int
    ): List<ProceedingLessonTimestampTable?>?

    @Query("DELETE FROM proceeding_lesson_timestamps WHERE created_at >= :startTime AND created_at < :endTime")
    abstract suspend fun deleteInRange(startTime: Long, endTime: Long)
}
