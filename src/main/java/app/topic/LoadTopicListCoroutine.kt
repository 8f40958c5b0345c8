/*
 * Loads the daily topic list for the current user and emits every network-error result while it
 * retries. It then emits a final result. With fastRetry each retry waits 1000 ms; otherwise it
 * waits 3000 ms and loops until a result is not a network error.
 */
package app.topic

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel
import kotlinx.coroutines.delay
import app.util.isNetworkError

class LoadTopicListCoroutine(
    private val viewModel: TopicListViewModel,
    private val fastRetry: Boolean
) {
    // Retries while the result is a network error; with fastRetry it gives up after 10 tries
    suspend fun invokeSuspend(scope: LiveDataScope<Result<Any?>>) {
        var retryCount = 10
        var hasNetworkError: Boolean
        var isError: Result<Any?>
        isError = viewModel.topicRepository.getTopicList(viewModel.userRepository.getUser(), "daily")
        do {
            hasNetworkError = isError.isNetworkError()
            if (hasNetworkError) {
                scope.emit(isError)
                retryCount--
                delay(
                    if (fastRetry) {
                        1000
                    } else {
                        3000
                    }
                )
            }
            if (!hasNetworkError) {
                break
            }
            if (fastRetry && retryCount <= 0) {
                break
            }
            isError = viewModel.topicRepository.getTopicList(viewModel.userRepository.getUser(), "daily")
        } while (true)
        // Example: with fastRetry and ten network errors in a row, there are ten loads and ten
        // error emits. After the tenth emit, retryCount reaches 0 and the delay runs, so this
        // SplashTimeOutException failure replaces the last error.
        val result: Result<Any?> = if (fastRetry && hasNetworkError && retryCount <= 0) {
            Result.failure(SplashTimeOutException())
        } else {
            isError
        }
        scope.emit(result)
    }
}
