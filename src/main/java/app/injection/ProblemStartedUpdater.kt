/*
 * Prepares a scramble video problem when it starts. It does nothing without a view model or
 * problem info, and a problem with audio is skipped through the view model. Otherwise it shows the
 * player anchor, attaches the fragment's scramble layout listener to it, and suspends until the
 * color is ready.
 */
package app.injection

import android.view.View
import app.support.getProblemInfo
import unnamed.hasAudio
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment

/**
 * Handles the `ProblemState#started` state.
 */
class ProblemStartedUpdater(
    private val fragment: VideoScrambleSingleTrialFragment,
    private val data: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) {
    suspend fun invokeSuspend() {
        if (fragment.problemViewModel == null) return

        val originalInfo = data?.getProblemInfo() ?: return

        if (originalInfo.hasAudio()) {
            fragment.problemViewModel?.skipProblem()
            return
        }

        fragment.binding.problemPlayerAnchor.visibility = View.VISIBLE

        fragment.binding.problemPlayerAnchor.addOnLayoutChangeListener(fragment.scrambleLayoutListener)

        fragment.waitUntilColorIsReady()
    }
}
