/*
 * Holds a User in RepositoryResult and derives two flags from its success, result and throwable;
 * @Keep guards it against code shrinking.
 */
package com.jalnelia.mangolingo.repositories

import androidx.annotation.Keep
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.rest.ApiNoResponseException

@Keep
class LoginResult(success: Boolean = false, result: User? = null, throwable: Throwable? = null) : RepositoryResult<User>(success, result, throwable){

    val responseSuccess: Boolean
        get() {
            // Success with a null user still reads false.
            return success && result != null
        }

    val isNetworkError: Boolean
        get() {
            return (!success && throwable is ApiNoResponseException)
        }
}
