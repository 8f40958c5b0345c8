/*
 * Locks the speed-match board when the problem is done. Unless the info's correct flag is exactly
 * true (false or null), the life count shows "0". Every child view in both columns is disabled. A
 * null result or missing info changes nothing.
 */
package app.injection

import androidx.core.view.children
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment
import app.support.getProblemInfo

class SpeedMatchDoneUpdater(
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    private val fragment: SpeedMatchFragment,
) {
    fun invokeSuspend() {
        val info = problemResult?.getProblemInfo() ?: return
        if (info.correct != true) fragment.binding.textLifeCount.text = "0"
        fragment.binding.column0.children.forEach { view -> view.isEnabled = false }
        fragment.binding.column1.children.forEach { view -> view.isEnabled = false }
    }
}
