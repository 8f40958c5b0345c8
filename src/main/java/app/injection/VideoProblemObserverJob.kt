/*
 * Routes a problem result for the video speaking screen by problem state: proceeding runs the
 * subtitle update, done runs the wrong-word update, each in a lifecycle coroutine that waits until
 * the fragment is started. Other states are ignored.
 */
package app.injection

import app.problem2.ProblemState
import androidx.lifecycle.lifecycleScope
import app.support.AppHelpers
import kotlinx.coroutines.CoroutineScope
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment

internal suspend fun VideoProblemObserverJob(problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>, fragment: VideoSpeakWithMicFragment) {
    when (AppHelpers.getProblemState(problemResult)) {
        ProblemState.PROCEED -> {
            fragment.lifecycleScope.launchWhenStarted {
                VideoSubtitleUpdate(fragment, problemResult)
            }
        }

        ProblemState.DONE -> {
            // The wrong-word update is cast to a CoroutineScope extension and run in this launch's
            // scope.
            fragment.lifecycleScope.launchWhenStarted {
                (VideoSpeakWrongWordUpdate(fragment, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }

        else -> {}
    }
}
