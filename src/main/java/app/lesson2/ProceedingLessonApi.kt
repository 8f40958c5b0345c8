/*
 * Declares the suspend operations of a store for proceeding lessons, level tests, check-up tests
 * and their timestamps, so every call must run inside a coroutine. Lesson, level test and check-up
 * entries are keyed by an id together with a sequence number, and several saves take a
 * SimpleProblemCache along with the entity. Timestamps are keyed by a LessonType plus ids. Most
 * reads return nullable results, so an absent entry comes back as null rather than as an
 * exception.
 */
package app.lesson2

import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingCheckUpTestData
import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingLessonData
import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingLessonTimestamp
import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingLevelTestData
import com.jalnelia.mangolingo.db.ProceedingLessonType
import com.jalnelia.mangolingo.db.SimpleProblemCache
import com.jalnelia.mangolingo.db.TimestampType
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestReadyInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

interface ProceedingLessonApi {
    /**
     * Answers with a non-null Boolean, unlike getProceedingValue, which may return null for the
     * same key.
     */
    suspend fun isLessonProceeding(lessonType: ProceedingLessonType, id: Int, sequence: Int): Boolean
    suspend fun getProceedingValue(lessonType: ProceedingLessonType, id: Int, sequence: Int): String?

    suspend fun getLessonData(id: Int, sequence: Int, isRetry: Boolean): ProceedingLessonData?
    suspend fun saveLessonState(id: Int, isOn: Boolean, sequence: Int)

    suspend fun saveLessonWithProblems(
        lesson: LessonInfo,
        sequence: Int,
        isApplyCache: Boolean,
        id: Int,
        problemCache: SimpleProblemCache
    )

    /**
     * The defaults let callers pass only the LessonInfo, which gives id 0 and no cache
     * application.
     */
    suspend fun saveLesson(lessonInfo: LessonInfo, id: Int = 0, isApplyCache: Boolean = false)
    suspend fun getAllLessons(): List<LessonInfo>?
    suspend fun deleteAll()

    /**
     * Unlike the check-up save, this takes no sequence or size, only an id and the cache.
     */
    suspend fun saveLevelTest(levelTestInfo: LevelTestInfo, id: Int, problemCache: SimpleProblemCache)
    suspend fun getLevelTestData(): ProceedingLevelTestData?

    suspend fun clearLevelTest(levelTestInfo: LevelTestInfo)
    suspend fun deleteLevelTest(sequence: Int)

    /**
     * Uses the same sequence key that getCheckUpTestData and deleteCheckUpTest take.
     */
    suspend fun saveCheckUpTestReady(checkUpTestReadyInfo: CheckUpTestReadyInfo, sequence: Int)
    suspend fun getCheckUpTestData(sequence: Int): ProceedingCheckUpTestData?

    suspend fun saveCheckUpTest(
        checkupTestInfo: CheckUpTestInfo,
        id: Int,
        problemCache: SimpleProblemCache,
        totalSize: Int
    )

    suspend fun deleteCheckUpTest(checkupTestInfo: CheckUpTestInfo, sequence: Int)


    /**
     * Returns a nullable Long, so an insert that yields no id surfaces as null.
     */
    suspend fun insertLessonTimestamp(
        lessonType: LessonType,
        beforeId: Int,
        id: Int,
        timestampId: Long
    ): Long?

    suspend fun saveTimestamp(
        timestampId: Long,
        lessonType: LessonType,
        timestampType: TimestampType,
        id: Int,
        lessonId: Int
    )

    /**
     * The return type is non-null, so an implementation must produce a value or throw when none is
     * stored.
     */
    suspend fun getLessonTimestamp(lessonType: LessonType, id: Int, lessonId: Int): Long

    /**
     * Both the list and its elements are nullable, so callers must handle either level being null.
     */
    suspend fun getAllTimestamps(): List<ProceedingLessonTimestamp?>?
}
