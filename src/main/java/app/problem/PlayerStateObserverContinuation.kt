/*
 * Adjusts the bottom board level when the media player's state changes, for the current problem
 * only. It reads that problem from the view model and returns early unless the problem is input
 * type with extras and is not fill-blank inside a lesson-type lesson. It then maps two
 * player-state ordinals to levels chosen by whether the problem is listening or sentence input.
 */
package app.problem

import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment
import app.ui.effects.PlayerState
import unnamed.isFillBlankType
import unnamed.isInputTypeWithExtras
import unnamed.isListeningType
import unnamed.isSentenceInputType
import app.support.getProblemInfo

/** Observer for playerState — adjusts board level. */
internal fun ProblemBottomBoardFragment.playerStateObserver(playerState: PlayerState?) {
    // Returns quietly when there is no view model, no current problem or no problem info.
    val info = problemViewModel?.currentProblemLiveData?.value?.getProblemInfo()
        ?: return
    if (!info.isInputTypeWithExtras()) return
    if (problemViewModel?.lessonType?.isLessonType() == true && info.isFillBlankType()) {
        return
    }

    // Listening is tested before sentence input below, so a problem that is both is handled as
    // listening.
    val stt = info.isListeningType()
    val sf = info.isSentenceInputType()
    // Branches on the position of the player state in its enum declaration.
    when (playerState?.ordinal) {
        // For ordinals 4 and 2, listening gets 6, sentence input 11 and anything else 8. A null
        // player state has a null ordinal and reaches the empty else.
        4, 2 -> {
            when {
                stt -> applyLevel(6)
                sf -> applyLevel(11)
                else -> applyLevel(8)
            }
        }
        // Ordinal 1 picks the level one lower in each case: 6 becomes 5, 11 becomes 10 and 8
        // becomes 7.
        1 -> {
            when {
                stt -> applyLevel(5)
                sf -> applyLevel(10)
                else -> applyLevel(7)
            }
        }
        else -> {}
    }
}
