/*
 * When the done state is SET, ends the practice with the problems up to the current one; the
 * lessonVm cast throws for any other view model type.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import practice.viewmodel.PracticeViewModel
import practice.viewmodel.PracticeDoneState

suspend fun PracticeInfoCoroutine(status: PracticeDoneState, activity: LessonActivity) {
    if (status != PracticeDoneState.SET) return
    val ctx = activity
    val vm = ctx.lessonVm as PracticeViewModel
    val problems = ctx.problemVm.copyProblemsUntilCurrent()

    vm.endPractice(problems)
}
