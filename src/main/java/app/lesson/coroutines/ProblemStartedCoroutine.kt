/*
 * When a problem starts, reads the current index and problem count and launches
 * ProgressStartCoroutine once started; a null result does nothing, and runCatching swallows
 * exceptions thrown while reading them.
 */
package app.lesson.coroutines

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

suspend fun ProblemStartedCoroutine(
    result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    activity: LessonActivity
) {
    result ?: return
    val ctx = activity
    runCatching {
        val vm = ctx.problemVm
        val currentIndex = vm.problemIndex
        val listSize = vm.problems.size
        ctx.lifecycleScope.launchWhenStarted {
            ProgressStartCoroutine(ctx, currentIndex, listSize)
        }
    }
}
