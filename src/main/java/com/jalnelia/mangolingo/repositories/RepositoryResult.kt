/*
 * Carries the outcome of a repository call as a mutable success flag, result, error and progress,
 * with helpers that check both.
 */
package com.jalnelia.mangolingo.repositories

import android.accounts.NetworkErrorException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import kotlinx.coroutines.yield
import java.io.IOException

open class RepositoryResult<T>(
    var success: Boolean = false,
    var result: T? = null,
    var throwable: Throwable? = null,
    var progress: Int = 0,
) {
    fun hasApiNoResponseException(recordEvent: Boolean = true): Boolean {
        val isNoResponseException = throwable is ApiNoResponseException || throwable is NetworkErrorException ||
                throwable is IOException

        // Network-type errors count as no response and are never reported; any other non-null
        // error goes to Crashlytics when recordEvent is true.
        if (!isNoResponseException && recordEvent) {
            throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        }
        return isNoResponseException
    }

    fun successWithResult(action: ((result: T)->Unit)? = null): Boolean {
        val success = this.success && this.result != null
        if (success) {
            action?.invoke(this.result!!)
        }
        return success
    }
}

/**
 * Yields to other coroutines only when wait is true.
 */
suspend fun maybeWait(wait: Boolean) {
    if (wait) yield()
}
