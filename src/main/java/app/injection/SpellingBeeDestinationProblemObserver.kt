/*
 * Handles a problem-info result for the spelling-bee destination screen.
 * CertificationNotifyMapper.shouldHandle must accept it first; the problem state then picks the
 * work. INIT launches SpellingBeeContinuation and MODIFY runs SpellingBeeColorUpdate, each once
 * the fragment's lifecycle has started. Other states do nothing.
 */
package app.injection

import kotlinx.coroutines.CoroutineScope
import color.CertificationNotifyMapper
import app.problem2.ProblemState
import app.support.AppHelpers
import androidx.lifecycle.lifecycleScope
import app.support.getProblemState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment

internal fun spellingBeeDestinationProblemObserver(
    fragment: SpellingBeeDestinationFragment,
    it: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) {
    if (!CertificationNotifyMapper.shouldHandle(fragment, it)) return
    // The assertion throws if shouldHandle lets a null result through.
    when (it!!.getProblemState()) {
        ProblemState.INIT -> {
            fragment.lifecycleScope
                .launchWhenStarted(SpellingBeeContinuation(it, fragment, null) as suspend CoroutineScope.() -> Unit)
        }
        ProblemState.MODIFY -> {
            fragment.lifecycleScope
                .launchWhenStarted { SpellingBeeColorUpdate(fragment, it)() }
        }
        else -> {}
    }
}
