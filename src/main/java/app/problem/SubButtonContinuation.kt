/*
 * On step 1 only, restarts via the view model and launches step 2.
 */
package app.problem

import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment

fun subButtonContinuation(fragment: ProblemBottomBoardFragment) {
    fragment.run {
        if (stepIndex == 1) {
            problemViewModel?.restart()
            launchStep(stepIndex = 2)
        }
    }
}
