/*
 * Adjusts the bottom board level when the text-to-speech phase changes. Phases are ignored once
 * the current problem's answer is determined or the problem is done. The level is then chosen by
 * phase ordinal and by whether the problem is listening or has audio.
 */
package app.problem

import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment
import app.ui.effects.Phase
import app.problem2.ProblemState
import unnamed.hasAudio
import unnamed.isListeningType
import app.support.getProblemInfo
import app.support.getProblemState

/** Observer for ttsState — adjusts board level. */
internal fun ProblemBottomBoardFragment.ttsStateObserver(ttsState: Phase?) {
    val current = problemViewModel?.currentProblemLiveData?.value
    val info = current?.getProblemInfo() ?: return
    val currentState = current.getProblemState()
    // Skipped in these states so speech playback does not change the board after the answer stage
    // has set it.
    if (currentState == ProblemState.ANSWER_DETERMINED || currentState == ProblemState.PROBLEM_DONE) return

    val isListeningType = info.isListeningType()
    val hasAudio = info.hasAudio()

    // Branches on the position of the TTS phase in its enum declaration.
    when (ttsState?.ordinal) {
        // In phase 1, listening gets 6 and audio gets 11. A problem with neither matches no branch
        // and keeps its level.
        1 -> {
            when {
                isListeningType -> {
                    applyLevel(6)
                }
                info.hasAudio() -> {
                    applyLevel(11)
                }
            }
        }
        // Phase 2 picks one level lower than phase 1: 6 becomes 5 and 11 becomes 10. A null phase
        // reaches the no-op branch.
        2 -> {
            when {
                isListeningType -> {
                    applyLevel(5)
                }
                hasAudio -> {
                    applyLevel(10)
                }
            }
        }
        else -> { /* no-op */ }
    }
}
