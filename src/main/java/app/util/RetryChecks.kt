package app.util

// The function forms that the retry loops call: `delay3Seconds(isNetworkError(result))` waits 3 s
// after a network error, and `shouldStopRetry(result, null)` ends the loop once a value came.

fun isNetworkError(result: Result<*>): Boolean = result.isNetworkError()

suspend fun delay3Seconds(isNetworkError: Boolean) = isNetworkError.delay3Seconds()

fun <T> shouldStopRetry(result: Result<T>, block: ((T) -> Unit)?): Boolean = result.onSuccess(block)
