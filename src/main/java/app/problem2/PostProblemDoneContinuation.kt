package app.problem2

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

/**
 * Extension on ProblemViewModel, so it works with the view model's own members.
 */
internal suspend fun ProblemViewModel.postProblemDone(problemInfo: ProblemInfo) {
}
