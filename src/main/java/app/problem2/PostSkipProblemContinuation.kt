package app.problem2

/**
 * Extension on ProblemViewModel; takes no arguments and returns nothing.
 */
internal suspend fun ProblemViewModel.postSkipProblem() {
}
