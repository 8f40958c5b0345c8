package lessonconverter

import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingLesson
import com.jalnelia.mangolingo.data.table.ProceedingLessonTable

/** The proceeding_lesson row of an in-progress lesson, level test or check-up test. */
class LessonInfoMapper {
    fun toTable(lesson: ProceedingLesson) = ProceedingLessonTable(lesson.round, lesson.type, lesson.itemId, lesson.rawData)
}
