/*
 * Runs at problem start on the video scramble screen. The player controller is shown only when the
 * problem has media. With media, playback on the view model is stopped. Without media, the player
 * anchor is shown and given a VideoAnchorLayoutListener, so the anchor's window bounds reach the
 * lesson player view model after layout.
 */
package app.injection

import android.view.View
import app.support.getProblemInfo
import unnamed.hasMedia
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleQuestionFragment
import kotlinx.coroutines.CoroutineScope

class VideoScrambleStartObserver(
    private val fragment: VideoScrambleQuestionFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The method returns without touching any view when there is no view model. A null result,
        // or a result without problem info, also does nothing.
        if (fragment.viewModel == null) return
        problemResult?.let { problemResult ->
            problemResult.getProblemInfo()?.let { problem ->
                fragment.binding.controller.visibility =
                    if (problem.hasMedia()) View.VISIBLE else View.GONE

                if (problem.hasMedia()) {
                    fragment.binding.controller.visibility = View.VISIBLE
                    fragment.viewModel?.stopPlayback()
                } else {
                    fragment.binding.problemPlayerAnchor.visibility = View.VISIBLE
                    fragment.binding.problemPlayerAnchor.addOnLayoutChangeListener(
                        VideoAnchorLayoutListener(fragment)
                    )
                }
            }
        }
    }
}
