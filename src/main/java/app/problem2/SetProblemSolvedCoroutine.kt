package app.problem2

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

internal suspend fun ProblemViewModel.setProblemSolved(problemInfo: ProblemInfo) {
    // Type K problems never submit a level-test result.
    if (problemInfo.isProblemTypeK) {
        return
    }
    // When correct is null, nothing is submitted.
    problemInfo.correct?.let {
        val user = userRepository.getUser()
        // The id goes into exactly one of the two lists.
        val solvedProblems = if (it) {
            listOf(problemInfo.id)
        } else {
            emptyList()
        }
        val notSolvedProblems = if (it) {
            emptyList()
        } else {
            listOf(problemInfo.id)
        }
        // A failed submit is caught and does not reach the caller.
        try {
            lessonRepository.submitLevelTestResult(user, solvedProblems, notSolvedProblems)
        } catch (exception: Exception) {
            exception.toString()
        }
    }
}
