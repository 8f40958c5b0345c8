package app.problem2

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import app.util.isNetworkError
import app.util.delayIf
import app.util.onSuccess
import app.userproblem.UserProblemRepository

internal suspend fun ProblemViewModel.prepareProblem() {
    // With no current problem, nothing is published and no request is made.
    val problemInfo = currentProblem() ?: return
    // Observers get LOADING with no problem before the fetch starts.
    currentProblemLiveData.value = Result.success(null to ProblemInfoStatus(ProblemState.LOADING))

    val user = userRepository.getUser()
    var problemInfoResponse: Result<SimpleProblemInfo?> = UserProblemRepository.getUserProblem(
        user = user,
        problemId = problemInfo.id,
        language = settingRepository.currentLanguage()
    )

    // Only a network error causes another fetch. Success or any other failure ends the loop after
    // one pass.
    do {
        val isNetworkError = problemInfoResponse.isNetworkError()
        if (problemInfoResponse.onSuccess(null)) {
            val fetchedProblemInfo = problemInfoResponse.getOrNull()!!
            // The index guard keeps a stale problemIndex from throwing on the write.
            if (problemIndex in problems.indices) {
                problems[problemIndex] = fetchedProblemInfo
            }
            checkRetryState()
        }
        // This is true only while a retry is pending, and false once the loop exits.
        speakingStateLiveData.value = isNetworkError
        // The pause happens only before another attempt.
        delayIf(isNetworkError)
        if (!isNetworkError) break

        // Retry until user receives problemInfo and goes into the problem
        problemInfoResponse = UserProblemRepository.getUserProblem(
            user = user,
            problemId = problemInfo.id, language = settingRepository.currentLanguage()
        )
    } while (true)
}
