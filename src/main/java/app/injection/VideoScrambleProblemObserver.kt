/*
 * Reacts to a new problem result for the video scramble question. Null results, and results that
 * CertificationNotifyMapper says not to handle, are ignored. Otherwise the problem state picks the
 * action.
 */
package app.injection

import androidx.lifecycle.lifecycleScope
import jobs.EmptyDisposable
import app.support.AppHelpers
import app.problem2.ProblemState
import color.CertificationNotifyMapper
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleQuestionFragment

internal object VideoScrambleProblemObserver {

    operator fun invoke(
        problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
        fragment: VideoScrambleQuestionFragment,
    ) {
        problemResult ?: return
        if (CertificationNotifyMapper.shouldHandle(fragment, problemResult).not())
            return

        when (AppHelpers.getProblemState(problemResult)) {
            ProblemState.NEXT -> {
                // launchWhenStarted holds the start observer until the fragment is at least
                // started. The coroutine scope is passed in so its work is tied to this launch.
                fragment.lifecycleScope.launchWhenStarted {
                    VideoScrambleStartObserver(fragment, problemResult)(this)
                }
            }

            ProblemState.SUCCESS -> {
                // A solved problem disposes EmptyDisposable. Every other state leaves the screen
                // unchanged.
                EmptyDisposable.dispose()
            }

            else -> {}
        }
    }

}
