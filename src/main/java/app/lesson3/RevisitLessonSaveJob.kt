/*
 * Saves a fetched revisit lesson into the proceeding-lesson repository, with isApplyCache set to
 * true.
 */
package app.lesson3

import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo

class RevisitLessonSaveJob(private val state: LessonViewModel, private val result: Result<LessonInfo>) {
    suspend fun run() {
        // The result must be a success with a non-null value, or !! throws.
        val lessonInfo = result.getOrNull()!!
        // 두 번째 인자는 기본값 사용
        state.proceedingLessonRepository.saveLesson(lessonInfo, isApplyCache = true)
    }
}
