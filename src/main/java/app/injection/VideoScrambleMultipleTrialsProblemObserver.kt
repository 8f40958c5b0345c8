/*
 * Handles the multiple-trials fragment's problem results, skipping null results and any that
 * CertificationNotifyMapper.shouldHandle rejects. BEGIN updates the video scramble view once the
 * fragment is started, END disposes EmptyDisposable, and other states do nothing.
 */
package app.injection

import androidx.lifecycle.lifecycleScope
import jobs.EmptyDisposable
import app.problem2.ProblemState
import app.support.AppHelpers
import color.CertificationNotifyMapper
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment

suspend fun videoScrambleMultipleTrialsProblemObserver(
	problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
	fragment: VideoScrambleMultipleTrialsFragment
) {
	if (problemResult == null) return

	if (!CertificationNotifyMapper.shouldHandle(fragment, problemResult)) {
		return
	}

	when (AppHelpers.getProblemState(problemResult)) {
		ProblemState.BEGIN -> {
			// launchWhenStarted suspends the view update until the lifecycle is at least STARTED.
			fragment.lifecycleScope.launchWhenStarted {
				fragment.videoScrambleUpdateViewContinuation(problemResult)
			}
		}

		ProblemState.END -> {
			EmptyDisposable.dispose()
		}

		else -> Unit
	}
}
