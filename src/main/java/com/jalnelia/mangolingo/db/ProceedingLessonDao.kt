/*
 * Room access to proceeding_lesson, where rows carry a type, lesson id, item id and an
 * IS_COMPLETED flag. Rows are inserted, then marked complete, read back for completion or type,
 * and deleted per lesson or all at once.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.ProceedingLessonTable

@Dao
abstract class ProceedingLessonDao {

    /**
     * The default ABORT strategy makes inserting a row that clashes on a key throw instead of
     * replacing it.
     */
    @Insert
    abstract suspend fun insert(proceedingLesson: ProceedingLessonTable)

    /**
     * Only sets the flag on an existing row, so the row must be inserted first or nothing changes.
     */
    @Query(
        "UPDATE proceeding_lesson SET IS_COMPLETED = 1 WHERE TYPE = :type AND LESSON_ID = :lessonId AND ITEM_ID = :itemId"
    )
    abstract suspend fun setProgress(type: ProceedingLessonType, itemId: Int, round: Int)

    /**
     * Returns the TYPE_ITEMID column of every row, in no guaranteed order.
     */
    @Query("SELECT TYPE_ITEMID FROM proceeding_lesson")
    abstract suspend fun getAllLessonIds(): List<String>

    @Query("DELETE FROM proceeding_lesson WHERE LESSON_ID = :lessonId")
    abstract suspend fun deleteLesson(round: Int)

    @Query("DELETE FROM proceeding_lesson")
    abstract suspend fun deleteAll()

    /**
     * The item id of the round's first row (the lesson whose problem cache the caller deletes); null when none.
     */
    @Query("SELECT COUNT(*) FROM proceeding_lesson WHERE LESSON_ID = :lessonId")
    abstract suspend fun countLessons(round: Int): Int?

    @Query(
        "SELECT IS_COMPLETED FROM proceeding_lesson WHERE TYPE = :type AND LESSON_ID = :lessonId AND ITEM_ID = :itemId"
    )
    abstract suspend fun isCompleted(type: ProceedingLessonType, itemId: Int, round: Int): Boolean

    @Query(
        "SELECT TYPE FROM proceeding_lesson WHERE TYPE = :type AND LESSON_ID = :lessonId AND ITEM_ID = :itemId"
    )
    /**
     * Returns the stored TYPE text of the matching row, or null when no row matches.
     */
    abstract suspend fun getItemType(type: ProceedingLessonType, itemId: Int, round: Int): String?
}
