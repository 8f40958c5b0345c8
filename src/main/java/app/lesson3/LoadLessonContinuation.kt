package app.lesson3

import androidx.lifecycle.viewModelScope
import timing.BillingUtils
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import app.theme.SetSelectedThemeUserPropertyUseCase
import util.shouldRetryRequest
import util.waitBeforeRetry

fun LessonViewModel.loadLesson(unitId: Int, flags: Int) {
    viewModelScope.launch {
        // Clears earlier lesson info before any restore or fetch.
        lessonInfoLiveData.m(null)
        val user = userRepository.getUser()
        // A restored in-progress lesson skips the network fetch.
        if (loadProceedingLesson(unitId, flags)) {
            return@launch
        }

        do {
            val languageCode = languageRepository.getLanguageCode()
            var result = lessonRepository.fetchLesson(user, unitId, languageCode)
            // Repeats the request for as long as a retry is requested
            while (true) {
                // The request repeats until shouldRetryRequest says no, and isRetrying follows
                // each decision.
                val shouldRetry = shouldRetryRequest(result)
                isRetrying.j(shouldRetry)
                waitBeforeRetry(shouldRetry)
                if (!shouldRetry) break
                result = lessonRepository.fetchLesson(user, unitId, languageCode)
            }

            val lessonInfo = result.getOrNull()?.first
            if (result.isSuccess && !BillingUtils.isInvalidLesson(lessonInfo)) {
                // The problem order is always forced to SORT_BY_GVLS.
                lessonInfo?.problemSort = ProblemSort.SORT_BY_GVLS.name
                lessonInfoLiveData.m(Result.success(result.getOrNull()!!.first))
                loadingState.j(LessonState.START)
                proceedingLessonRepository.saveProceedingLesson(result.getOrNull()!!.first, flags)
                SetSelectedThemeUserPropertyUseCase(themeRepository).invoke()
            } else {
                lessonInfoLiveData.m(Result.failure(Exception(result.exceptionOrNull())))
                // Only ApiNoResponseException is retried. Other failures, and invalid lessons,
                // stop here.
                if (result.exceptionOrNull() !is ApiNoResponseException) {
                    return@launch
                }
                // After 3 s the outer loop reads the language code again and refetches.
                delay(3000L)
            }
        } while (result.isFailure || BillingUtils.isInvalidLesson(result.getOrNull()?.first))
    }
}
