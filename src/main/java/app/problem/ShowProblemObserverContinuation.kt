/*
 * Sets the initial board level and launch step when a problem is shown, based on its type checks,
 * with the first matching rule winning.
 */
package app.problem

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment
import unnamed.isFillBlankType
import unnamed.isI1I2Type
import unnamed.isInputTypeWithExtras
import unnamed.isListeningType
import unnamed.hasMedia

/** Apply corresponding board level based on the problem's type. */
internal fun ProblemBottomBoardFragment.showProblemObserver(info: ProblemInfo) {
    when {
        // A listening problem with media gets level 5, and this is the only branch that does not
        // call launchStep.
        info.isListeningType() && info.hasMedia() -> {
            applyLevel(5)
        }
        // Fill-blank and I1I2 problems that are input type with extras start at step 1. Every
        // other problem that reaches the else starts at step 2, all at level 8.
        info.isFillBlankType() && info.isInputTypeWithExtras() -> {
            applyLevel(8)
            launchStep(1)
        }
        info.isI1I2Type() && info.isInputTypeWithExtras() -> {
            applyLevel(8)
            launchStep(1)
        }
        else -> {
            applyLevel(8)
            launchStep(2)
        }
    }
}
