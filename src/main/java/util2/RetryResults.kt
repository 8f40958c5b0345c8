package util2

import app.util.isNetworkError

/**
 * Whether a retry loop may stop: anything but a network error ends it (success, or a failure that
 * another try won't mend). [onRetry] runs when the loop has to go on.
 */
fun Result<*>.isRetryDone(onRetry: (() -> Unit)?): Boolean =
    (!isNetworkError()).also { done -> if (!done) onRetry?.invoke() }

/** [isRetryDone] in the form the callers that pass the result call it. */
fun isRetryFinished(result: Result<*>, onRetry: (() -> Unit)?): Boolean = result.isRetryDone(onRetry)
