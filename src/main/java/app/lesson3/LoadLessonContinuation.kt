/*
 * Loads a lesson for a unit, first trying to resume a proceeding lesson and otherwise fetching it
 * from the repository. Network errors are retried every 3 seconds with loadingState held true. A
 * no-response failure restarts the whole fetch after 3 seconds, and any other failure or missing
 * lesson is published and ends the load.
 */
package app.lesson3

import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import app.theme.SetSelectedThemeUserPropertyUseCase
import app.util.isNetworkError

fun LessonViewModel.loadLesson(unitId: Int, flags: Int) {
    viewModelScope.launch {
        // Cleared first so observers do not keep showing an earlier lesson while loading.
        lessonInfoLiveData.value = null
        val user = userRepository.getUser()
        if (loadProceedingLesson(unitId, flags)) {
            return@launch
        }

        do {
            val languageCode = settingRepository.getSubLangCode()
            var result = lessonRepository.fetchLessonInfoWithTheme(user, unitId, languageCode)
            // Repeats the request for as long as a retry is requested
            while (true) {
                val shouldRetry = isNetworkError(result)
                loadingState.value = shouldRetry
                if (!shouldRetry) break
                delay(3000L)
                result = lessonRepository.fetchLessonInfoWithTheme(user, unitId, languageCode)
            }

            val lessonInfo = result.getOrNull()?.first
            if (result.isSuccess && lessonInfo != null) {
                lessonInfo?.problemSort = ProblemSort.SORT_BY_GVLS.name
                lessonInfoLiveData.value = Result.success(lessonInfo)
                stateLiveData.value = LessonState.START
                proceedingLessonRepository.saveLesson(lessonInfo, flags)
                SetSelectedThemeUserPropertyUseCase(themeRepository).setSelectedThemeUserProperty()
            } else {
                // A success with a null lesson also lands here; its exception is null, so the load
                // stops rather than looping.
                lessonInfoLiveData.value = Result.failure(Exception(result.exceptionOrNull()))
                if (result.exceptionOrNull() !is ApiNoResponseException) {
                    return@launch
                }
                delay(3000L)
            }
        } while (result.isFailure || result.getOrNull()?.first == null)
    }
}
