@file:JvmName("ResultUtilKt")

package app.util

import android.accounts.NetworkErrorException
import app.user.AccountPendingState
import app.user.UserStateException
import app.userlevel.UserLevelException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import java.io.IOException
import java.net.URISyntaxException

// Walks the cause chain (at most 20 levels) looking for a network or server error;
// any other unexpected error is reported.
fun Result<*>.isNetworkError(): Boolean {
    var isCommon = false
    var isHttp = false
    var error = exceptionOrNull()
    var n = 20
    while (error != null && n > 0) {
        isCommon = error is ApiNoResponseException
                || error is IOException
                || error is NetworkErrorException
                || error is SplashTimeOutException
                || error is URISyntaxException
        // Any status class other than 2xx and 4xx counts as a network or server error, e.g. 503
        // gives 5 (true) and 404 gives 4 (false).
        isHttp = (error as? HttpException)?.run { code() / 100 }?.let { it != 2 && it != 4 } ?: false
        // A cause pointing to itself would otherwise repeat the same check until the limit.
        if (isCommon || isHttp || error.cause == null || error.cause == error) break
        error = error.cause
        n--
    }
    // The value reported is the one the loop stopped on, which is the last error in the chain
    // when no network or server error is found.
    if (isCommon.not() && isHttp.not()) {
        when (error) {
            null,
            is AccountPendingState,
            is UserLevelException,
            is UserStateException -> Unit
            else -> FirebaseCrashlytics.getInstance().recordException(Exception(error))
        }
    }
    return isCommon || isHttp
}

suspend fun delayIf(isNetworkError: Boolean, millis: Long) {
    if (isNetworkError) delay(millis)
}

suspend inline fun Boolean.delay3Seconds() = delayIf(this, 3000)


/**
 * A successful result holding null counts as failure, and block is not run.
 */
fun <T> Result<T>.onSuccess(block: ((T) -> Unit)?): Boolean {
    val value = getOrNull()
    val isSuccess = this.isSuccess && value != null
    if (isSuccess && block != null) block(value!!)
    return isSuccess
}

suspend fun <T> Result<T>.successWithResultSuspend(block: (suspend (T) -> Unit)?): Boolean {
    val value = getOrNull()
    val isSuccess = this.isSuccess && value != null
    if (isSuccess && block != null) block(value!!)
    return isSuccess
}

// Java callers hold the boxed Result (a LiveData value, for example); these read it for them.
@JvmName("onSuccess")
fun onSuccessBoxed(result: Result<Any?>?, block: ((Any?) -> Unit)?): Boolean = result!!.onSuccess(block)

@JvmName("isFailure")
fun isFailureBoxed(result: Result<*>?): Boolean = result!!.isFailure

@JvmName("getOrNull")
fun getOrNullBoxed(result: Result<*>?): Any? = result?.getOrNull()

@JvmName("exceptionOrNull")
fun exceptionOrNullBoxed(result: Result<*>?): Throwable? = result?.exceptionOrNull()

/** Waits three seconds before a retry when the last call failed on the network. */
suspend fun delay(isNetworkError: Boolean) = isNetworkError.delay3Seconds()
