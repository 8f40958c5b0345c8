/*
 * Chooses the bottom board level, and sometimes the launch step, for a problem from its current
 * state and its type checks. Only the PLAYING state looks at the problem's type in detail, through
 * an ordered chain of type checks. The answer states look only at whether the problem is P1.
 * States not matched here leave the board as it is.
 */
package app.problem

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment
import app.problem2.ProblemState
import unnamed.hasAudio
import unnamed.hasMedia
import unnamed.isAudioOrWordType
import unnamed.isFillBlankType
import unnamed.isInputTypeWithExtras
import unnamed.isListeningType
import unnamed.isP1Type
import unnamed.isSentenceInputType

/** Updates the bottom board level for the given problem state. */
internal fun ProblemBottomBoardFragment.onProblemStateDefault(
    state: ProblemState,
    info: ProblemInfo,
) {
    when (state) {
        ProblemState.PLAYING -> {
            launchStep(2)
            // Kotlin's when takes the first branch that matches, so order decides ties: a P1
            // problem gets 8 even if it is also sentence input.
            when {
                info.isP1Type() -> applyLevel(8)
                info.type == "" -> applyLevel(8)
                info.type == "" -> applyLevel(8)
                info.type == "" || (info.isFillBlankType() && info.hasAudio()) -> applyLevel(11)
                info.type == "" -> applyLevel(4)
                // A listening problem gets 6 only when it has media or is audio-or-word and is
                // also input type with extras; every other listening problem gets 5.
                info.isListeningType() -> {
                    when {
                        info.hasMedia() || info.isAudioOrWordType() -> {
                            when {
                                info.isInputTypeWithExtras() -> applyLevel(6)
                                else -> applyLevel(5)
                            }
                        }
                        else -> applyLevel(5)
                    }
                }
                info.isSentenceInputType() -> applyLevel(11)
                else -> applyLevel(8)
            }
        }
        // A problem that is ready but not yet playing always gets level 8, whatever its type.
        ProblemState.READY -> {
            applyLevel(8)
        }
        // A wrong answer and a determined answer share one level: 14 for P1 problems and 7 for the
        // rest.
        ProblemState.ANSWER_WRONG, ProblemState.ANSWER_DETERMINED -> {
            if (info.isP1Type()) {
                applyLevel(14)
            } else {
                applyLevel(7)
            }
        }
        // States not listed in the branches below, such as PROBLEM_DONE, fall into the empty else
        // and keep the current level.
        ProblemState.ANSWER_DETERMINED_K -> {
            applyLevel(1)
        }
        else -> {}
    }
}
