/*
 * Collects timestamp rows for one lesson and id range from the repository's timestamp DAO. A
 * non-Lesson type maps to a single timestamp type and one query. LessonType.Lesson instead runs
 * one query per entry in its part list and concatenates the results.
 */
package app.lesson2

import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingLessonTimestamp
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

/**
 * LessonType에 따른 Timestamp 엔티티 리스트를 반환하는 코루틴
 */
suspend fun getTimestampEntityList(
    lessonType: LessonType,
    repository: ProceedingLessonRepository,
    startId: Int,
    lessonId: Int
): List<ProceedingLessonTimestamp?>? {
    return when (lessonType) {
        // LessonType.Lesson이 아닌 경우
        !is LessonType.Lesson -> {
            val timestampType = repository.toTimestampLessonType(lessonType)
            repository.timestampDao.getTimestampsByLesson(timestampType.type, startId, lessonId)
        }

        // LessonType.Lesson인 경우 각 파트별로 조회
        else -> {
            // mapNotNull drops parts whose query returned null, so this branch gives an empty
            // list, never null, when every part is missing.
            LessonType.Lesson.part.mapNotNull {
                val timestampType = repository.toNormalTimestampType(it)
                repository.timestampDao.getTimestampsByLesson(timestampType.type, startId, lessonId)
            }.flatten()
        }
    }
}
