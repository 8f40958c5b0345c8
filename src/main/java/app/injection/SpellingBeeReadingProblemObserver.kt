/*
 * Routes a problem result by its state. BEGIN runs the spelling bee start coroutine once the
 * fragment is started, END clears EmptyDisposable, and a null result or any other state does
 * nothing.
 */
package app.injection

import androidx.lifecycle.lifecycleScope
import app.disposable.EmptyDisposable
import app.problem2.ProblemState
import app.support.AppHelpers
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingFragment

suspend fun spellingBeeReadingProblemObserver(
	problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
	fragment: SpellingBeeReadingFragment
) {
	when (problemResult?.let { AppHelpers.getProblemState(it) }) {
		ProblemState.BEGIN -> {
			if (problemResult != null) fragment.lifecycleScope.launchWhenStarted {
				// The constructed object is invoked at once with (), so its work runs inside the
				// launched block.
				SpellingBeeProblemStartCoroutine(
					fragment,
					problemResult
				)()
			}
		}

		ProblemState.END -> EmptyDisposable.clear()

		null -> Unit

		else -> Unit
	}
}
