package app.problem

import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment

// The bottom board's level and step, as the continuations of this package call them on the board:
// the board's own companion functions do the work.

internal fun ProblemBottomBoardFragment.applyLevel(level: Int) = ProblemBottomBoardFragment.applyLevel(this, level)

internal fun ProblemBottomBoardFragment.launchStep(stepIndex: Int) = ProblemBottomBoardFragment.launchStep(this, stepIndex)
