/*
 * Declares suspending operations to find learning results by lesson type and round, optionally
 * narrowed by sequence, and to save one result or clear them all.
 */
package app.lesson2

import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

interface LearningResultRepository {
    suspend fun findLearningResult(lessonType: LessonType, round: Int): LearningResult?
    suspend fun findLearningResultBySequence(
        lessonType: LessonType,
        round: Int,
        sequence: Int
    ): LearningResult?
    suspend fun saveLearningResult(learningResult: LearningResult)
    suspend fun clearLearningResults()
}
