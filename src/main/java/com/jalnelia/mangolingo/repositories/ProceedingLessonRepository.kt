/*
 * Keeps in-progress lesson state and timing records in the app database so they can be resumed,
 * read back or cleared. Two DAOs do the work: one holds progress as JSON text keyed by a type
 * string and a lesson id, and the other holds timestamps keyed by the same type strings. toTypeKey
 * turns LessonTopic values into those strings, so both tables share names such as "lesson" and
 * "level_test". Most calls switch to the IO dispatcher, but saveLesson and saveLevelTest call
 * insert on the caller's context.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context

import app.lesson.model.common.topic.LessonTopic

import com.jalnelia.mangolingo.activities.LessonTopicType
import com.jalnelia.mangolingo.data.LessonInfo
import com.jalnelia.mangolingo.data.LevelTestInfo
import com.jalnelia.mangolingo.data.ProceedingLessonData
import com.jalnelia.mangolingo.data.ProceedingLevelTestData
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.ProceedingLesson
import com.jalnelia.mangolingo.db.ProceedingLessonDao
import com.jalnelia.mangolingo.db.ProceedingLessonTimestamp
import com.jalnelia.mangolingo.db.ProceedingLessonTimestampDao
import com.jalnelia.mangolingo.db.TimestampType
import com.jalnelia.mangolingo.viewmodels.lesson.CheckUpTestType
import com.jalnelia.mangolingo.viewmodels.lesson.GrammarPracticeType
import com.jalnelia.mangolingo.viewmodels.lesson.LessonNormalType
import com.jalnelia.mangolingo.viewmodels.lesson.LessonRevisitType
import com.jalnelia.mangolingo.viewmodels.lesson.LevelTestType
import com.jalnelia.mangolingo.viewmodels.lesson.ListeningPracticeType
import com.jalnelia.mangolingo.viewmodels.lesson.SpeakingPracticeType
import com.jalnelia.mangolingo.viewmodels.lesson.VocabularyPracticeType
import com.jalnelia.mangolingo.viewmodels.lesson.WrongAnswerType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The context is used only to reach the database and is not kept as a field.
 */
class ProceedingLessonRepository(context: Context) {

    private val lessonDao: ProceedingLessonDao = CardyDB.getInstance(context).proceedingLessonDao()
    private val timestampDao: ProceedingLessonTimestampDao = CardyDB.getInstance(context).proceedingLessonTimestampDao()

    /**
     * LessonNormalType and LessonRevisitType both map to "lesson", so their timestamps for the
     * same lessonId end up together. Any topic outside the mapped types makes toTypeKey throw
     * IllegalArgumentException before anything is inserted.
     */
    suspend fun addTimestamp(time: Long, type: LessonTopic, timestampType: TimestampType, lessonId: Int) { //just time record
        withContext(Dispatchers.IO) {
            timestampDao.insert(
                ProceedingLessonTimestamp(time, type.toTypeKey(), lessonId, timestampType)
            )
        }
    }

    /**
     * The lookup uses the same key mapping, so asking with LessonRevisitType also returns
     * timestamps recorded under LessonNormalType for that lessonId.
     */
    suspend fun getTimestampList(type: LessonTopic, lessonId: Int): List<ProceedingLessonTimestamp> {
        return withContext(Dispatchers.IO) {
            timestampDao.getTimestamps(type.toTypeKey(), lessonId)
        }
    }

    /**
     * The cutoff is passed through unchanged, and the caller is the one who computes it.
     */
    suspend fun deleteOldTimestamp(currentTimeMillis: Long) {
        withContext(Dispatchers.IO) {
            timestampDao.deleteOlderThan(currentTimeMillis)
        }
    }

    suspend fun requestRemoveProceedingLessonTimestampDefault() {
        withContext(Dispatchers.IO) {
            // These are the exact keys toTypeKey gives to the wrong-answer review and the four
            // practice types. Timestamps under "lesson", "level_test", "check_up_test" and "topic"
            // are left in place.
            val typeKeys = arrayOf("review_wrong_answer", "training_vocabulary", "training_grammar", "training_speaking", "training_listening")
            timestampDao.deleteByTypes(typeKeys)
        }
    }

    /**
     * The type is a raw string, so callers must pass the same strings the save methods use, such
     * as "lesson" or "level_test". The result is the stored JSON text, or null when no entry
     * matches.
     */
    suspend fun getProceedingLessonData(type: String, lessonId: Int = 0): String? {
        return withContext(Dispatchers.IO) {
            lessonDao.getProceedingLesson(type, lessonId)
        }
    }

    suspend fun deleteProceedingLessonData(type: String, lessonId: Int = 0) {
        withContext(Dispatchers.IO) {
            lessonDao.deleteProceedingLesson(type, lessonId)
        }
    }

    suspend fun deleteAllProceedingLessonData() {
        withContext(Dispatchers.IO) {
            lessonDao.deleteAll()
        }
    }

    suspend fun saveLesson(lessonInfo: LessonInfo, isRevisitLesson: Boolean) {
        // The saved record always gets -1 as its second field, no matter what progress the caller
        // has.
        val data = ProceedingLessonData(lessonInfo, -1, isRevisitLesson)
        val jsonData = data.toJson()
        // Stored under "lesson" with the lesson's own id, so getProceedingLessonData("lesson",
        // lessonInfo.id) reads it back.
        val entity = ProceedingLesson(lessonType = "lesson", id = lessonInfo.id, lessonData = jsonData)
        lessonDao.insert(entity)
    }

    suspend fun saveLevelTest(levelTestInfo: LevelTestInfo) {
        val data = ProceedingLevelTestData(levelTestInfo, -1)
        // No id is passed here, so the entity's default id applies.
        lessonDao.insert(ProceedingLesson(lessonType = "level_test", lessonData = data.toJson()))
    }

    // Maps a lesson topic to the key under which its proceeding data is stored
    private fun LessonTopic.toTypeKey() = when (this) {
        is LessonNormalType, is LessonRevisitType -> "lesson"
        is LevelTestType -> "level_test"
        is CheckUpTestType -> "check_up_test"
        is WrongAnswerType -> "review_wrong_answer"
        is VocabularyPracticeType -> "training_vocabulary"
        is GrammarPracticeType -> "training_grammar"
        is SpeakingPracticeType -> "training_speaking"
        is ListeningPracticeType -> "training_listening"
        is LessonTopicType -> "topic"
        else -> throw IllegalArgumentException("not proceeding type")
    }

}
