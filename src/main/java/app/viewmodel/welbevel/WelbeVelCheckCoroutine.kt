/*
 * Saves the user's study level through the view model's repositories and streams each outcome into
 * a LiveData scope. Every failed attempt is emitted before it is retried, so observers can show
 * progress while waiting.
 */
package app.viewmodel.welbevel

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel
import app.util.delay3Seconds
import app.util.isNetworkError

class WelbeVelCheckCoroutine(
    private val viewModel: WelbeVelViewModel,
    private val studyLevel: Int,
) {
    suspend fun invokeSuspend(scope: LiveDataScope<Result<Any?>>) {
        var liveData: Result<Any?>

        // Retries while the request fails with a network error, emitting each failed result first.
        while (true) {
            liveData = fetchWelbeVelResult()
            if (!liveData.isNetworkError()) break

            scope.emit(liveData)
            true.delay3Seconds()
        }

        // The final result, either a success or a failure other than a network error, is emitted
        // exactly once after any retries.
        scope.emit(liveData)
    }

    private suspend fun fetchWelbeVelResult(): Result<Any?> {
        // The user is read again on each attempt, so a retry saves with the current user.
        val user = viewModel.userRepository.getUser()
        return viewModel.welbeVelRepository.save(user, studyLevel)
    }
}
