/*
 * Maps a speech state onto a bottom-board level: LISTENING applies level 12, ERROR and DONE level
 * 5, and any other state, null included, changes nothing.
 */
package app.problem

import app.model.SpeechState
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment

fun listeningStateContinuation(state: SpeechState?, fragment: ProblemBottomBoardFragment) {
    fragment.run {
        when (state) {
            SpeechState.LISTENING -> applyLevel(12)
            SpeechState.ERROR -> applyLevel(5)
            SpeechState.DONE -> applyLevel(5)
            else -> {}
        }
    }
}
