/*
 * Loads the lesson at lessonIndex for a revisit: an in-progress lesson is restored if possible,
 * otherwise lesson info is fetched and fetched again every three seconds while the failure is a
 * network error. Results reach observers through lessonInfoLiveData, which is first cleared to
 * null; a success also sets stateLiveData to START and saves the lesson through
 * RevisitLessonSaveJob.
 */
package app.lesson3

import androidx.lifecycle.viewModelScope
import app.lesson2.LessonDataException
import app.subscription.NoSubscribeException
import app.util.isNetworkError
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timing.BillingUtils
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState

class LessonRevisitJob(private val viewModel: LessonViewModel, private val lessonIndex: Int) {
    suspend fun run() {
        viewModel.lessonInfoLiveData.postValue(null)
        val user = viewModel.userRepository.getUser()

        // A restored proceeding lesson is used as is, and nothing is fetched.
        if (viewModel.restoreProceedingLesson(lessonIndex, viewModel.lessonSize)) {
            return
        }

        val key = viewModel.settingRepository.getSubLangCode()
        var response = viewModel.lessonRepository.fetchLessonInfo(user, lessonIndex, key)
        var error = false
        do {
            error = isNetworkError(response)
            if (response.isSuccess && response.getOrNull() != null) { // lesson 변경
                // Revisited lessons always get the SORT_BY_GVLS problem order before being
                // published.
                response.getOrNull()?.let { lessonInfo ->
                    lessonInfo.problemSort = ProblemSort.SORT_BY_GVLS.name
                }
                updateLiveData(response, viewModel.lessonInfoLiveData)
                viewModel.stateLiveData.value = LessonState.START
                // The save runs in its own coroutine, so publishing START does not wait for it.
                viewModel.viewModelScope.launch {
                    RevisitLessonSaveJob(viewModel, response).run()
                }
            } else {
                val exception = response.exceptionOrNull()
                // These two failures are published unchanged; any other failure that is not a
                // network error becomes a bare Exception.
                if (exception is NoSubscribeException || exception is LessonDataException) {
                    updateLiveData(response, viewModel.lessonInfoLiveData)
                    return
                } else if (!error) { // 예상치 못한 에러
                    updateLiveData(Result.failure(Exception()), viewModel.lessonInfoLiveData)
                    return
                }
                // Only network failures get here, so loadingState becomes true before the
                // three-second pause and the refetch with the same user, index and key.
                viewModel.loadingState.value = error
                delay(3000L)
            }
            if (error) {
                response = viewModel.lessonRepository.fetchLessonInfo(user, lessonIndex, key)
            }
        } while (error)
    }
}
