/*
 * Fetches the practice problem list for one lesson part as LiveData, starting with a waiting
 * failure and then repeating the request while the last result counts as a network error.
 * `moreAvailable` mirrors whether another attempt is pending.
 */
package app.practice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.model.LessonPart
import app.user.UserRepository
import app.util.delay3Seconds
import app.util.isNetworkError
import app.util.onSuccess
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.rest.ApiWaitResponseException
import repositories.practice.PracticeSource
import setting.SettingRepository

/**
 * The lesson part is fixed for the whole life of the view model and supplies the part code for
 * every request.
 */
open class PracticeRequestViewModel(
    private val practiceRepository: PracticeSource,
    private val settingRepository: SettingRepository,
    private val userRepository: UserRepository,
    part: LessonPart
) : ViewModel() {

    private val part = part

    /**
     * Set on each loop pass: true while the last response was a network error, false once polling
     * stops.
     */
    val moreAvailable: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Each call builds a new LiveData whose block runs in `viewModelScope`'s context, so it starts
     * a separate polling sequence.
     */
    fun getPracticeList(): LiveData<Result<ArrayList<ProblemInfo>>> = liveData(viewModelScope.coroutineContext) {
        // The user and sub-language are read once, so retries reuse them even if the settings
        // change meanwhile.
        val user = userRepository.getUser()
        val subLang = settingRepository.getSubLangCode()

        suspend fun makeResponse(): Result<ArrayList<ProblemInfo>> {
            return practiceRepository.requestPractice(user, part.code, subLang)
        }

        // Observers first receive a failure carrying `ApiWaitResponseException`, which lets them
        // show a waiting state before any response arrives.
        emit(Result.failure(ApiWaitResponseException()))

        var response = makeResponse()
        if (shouldEmit(response, null)) {
            emit(response)
        }
        // Repeats the request while the last result calls for waiting
        while (true) {
            // Example: error, error, then success gives three requests, and `moreAvailable` goes
            // true, true, false. A non-network failure ends the loop after one pass.
            val waiting = response.isNetworkError()
            // Assigning `value` needs the main thread, which `viewModelScope`'s main dispatcher
            // provides here.
            moreAvailable.value = waiting
            waiting.delay3Seconds()
            if (!waiting) break

            response = makeResponse()
            if (shouldEmit(response, null)) {
                emit(response)
            }
        }
    }
}

// Emits only a success that holds a list (the onSuccess check of app.util, with no block).
private fun <T> shouldEmit(result: Result<T>, block: ((T) -> Unit)?) = result.onSuccess(block)
