/*
 * Handles a hint tap, acting only while uiState is HintShown and the current problem and its info
 * are present. Sentence-input problems need hintEnabled true, others need the problem not yet
 * done; either way the button is disabled, a hint is requested and a chime plays. A shown hint
 * tooltip is then dismissed.
 */
package app.problem

import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment
import kotlinx.coroutines.launch
import app.problem2.ProblemState
import app.problem2.requestHint
import app.support.getProblemInfo
import app.support.getProblemState
import app.ui.effects.playSound
import tooltip.ToolTipType
import unnamed.isSentenceInputType

suspend fun hintButtonContinuation(fragment: ProblemBaseFragment) {
    fragment.run {
        problemViewModel ?: return
        val resultCurrent = problemViewModel?.currentProblemLiveData?.value ?: return
        val current = resultCurrent.getProblemState()
        val info = resultCurrent.getProblemInfo() ?: return
        if (uiState == ProblemBaseFragment.UiState.HintShown) {
            if (info.isSentenceInputType()) {
                if (problemViewModel?.hintEnabled?.value == true) {
                    // Disabled before the request, so further taps on this button cannot request
                    // another hint.
                    binding.hintButton.isEnabled = false
                    // The request runs in viewModelScope, not this call's coroutine; the chime is
                    // skipped without an activity.
                    problemViewModel?.let { viewModel ->
                        viewModel.viewModelScope.launch { viewModel.requestHint() }
                    }
                    activity?.let { activity ->
                        activity.lifecycleScope.launch {
                            activity.playSound(
                                R.raw.chime_digi_up
                            )
                        }
                    }
                }
            } else {
                if (current != ProblemState.PROBLEM_DONE) {
                    binding.hintButton.isEnabled = false
                    // Only this path logs analytics, tagging the event with the current problem
                    // type, which may be null.
                    val typePayload = problemViewModel?.currentProblemType()
                    Analytics.instance.logSuffixedEvent("hint",
                        "exercise_app", bundleOf("problem_type" to typePayload))
                    problemViewModel?.let { viewModel ->
                        viewModel.viewModelScope.launch { viewModel.requestHint() }
                    }
                    activity?.let { activity ->
                        activity.lifecycleScope.launch {
                            activity.playSound(
                                R.raw.chime_digi_up
                            )
                        }
                    }
                }
            }
            // Runs whenever uiState is HintShown, even if neither condition let a hint be
            // requested.
            with(toolTipViewModel) {
                if (isShown(ToolTipType.HINT) == true) {
                    dismiss(ToolTipType.HINT)
                }
            }
        }
    }
}
