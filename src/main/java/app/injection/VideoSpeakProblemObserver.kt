/*
 * Maps a video-speak problem result to fragment work. The started state launches the started
 * binding, and a wrong answer launches onVideoSpeakResult; both run on the fragment's lifecycle
 * scope. Every other state, including a correct answer, does nothing here.
 */
package app.injection

import androidx.lifecycle.lifecycleScope
import app.problem2.ProblemState
import app.support.getProblemState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment
import kotlinx.coroutines.launch

fun videoSpeakProblemObserver(
    problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>,
    fragment: VideoSpeakFragment
) {
    val problemState = problemResult.getProblemState()
    when (problemState) {
        ProblemState.PROBLEM_STARTED -> {
            fragment.lifecycleScope.launch {
                retrieveFragment.retrieveStartedBinding(
                    problemResult,
                    fragment
                )
            }
        }

        ProblemState.PROBLEM_WRONG_ANSWER -> {
            fragment.lifecycleScope.launch {
                videoSpeakActions.onVideoSpeakResult(fragment)
            }
        }

        else -> {

        }
    }
}
