/*
 * Marks the practice done, then ends it with the problems up to the current one; lessonVm must be
 * a PracticeViewModel or the cast throws.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import practice.viewmodel.PracticeViewModel

suspend fun practiceInfoUpdateCoroutine(lessonActivity: LessonActivity) {
    lessonActivity.practiceInfoVm.whenPracticeDone()
    (lessonActivity.lessonVm as PracticeViewModel).endPractice(lessonActivity.problemVm.copyProblemsUntilCurrent())
}
