/*
 * Runs the account calls to the backend on the IO dispatcher through apiService: login, sign-up,
 * and email and real-name updates. Each response is checked for a "user" member, which the shared
 * gson turns into a UserResponse; a null response or one without that member is treated as
 * failure. Login and sign-up map failures to account-state exceptions. The two update calls send a
 * {"user": {...}} JSON body with the user's session token and id, record failures to Crashlytics
 * and rethrow them.
 */
package com.jalnelia.mangolingo.rest

import android.util.Log
import com.google.gson.JsonObject
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.user.AccountExistsState
import app.user.AccountMissingState
import app.user.AccountPendingState
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.UserResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

object AccountApi {

    val apiService = allApiService
    private val TAG = "AccountApi"

    /**
     * Exchanges a Firebase ID token for the user record. A null response or one without "user"
     * throws AccountExistsState, an HTTP 401 throws AccountPendingState, and any other HTTP status
     * throws ApiNoResponseException.
     */
    @Throws(Exception::class)
    suspend fun login(firebaseIdToken: String): UserResponse {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.login(firebaseIdToken)
                when (response) {
                    null -> {
                        throw AccountExistsState()
                    }
                    else -> {
                        return@withContext if (response.has("user")) {
                            gson.fromJson(response.get("user"), UserResponse::class.java)
                                .also {
                                    Log.d(TAG, it.id.toString())
                                }
                        } else {
                            // response is not valid
                            throw AccountExistsState()
                        }
                    }
                }
            } catch (e: HttpException) {
                // Only status 401 maps to AccountPendingState, and its error response is logged
                // first; any other status, such as 500, becomes ApiNoResponseException carrying
                // the original HttpException.
                return@withContext if (e.code() == 401) {
                    Log.d(TAG, e.response().toString())
                    throw AccountPendingState()
                } else throw(ApiNoResponseException(e))
            } catch (e: Exception) {
                // Other exceptions, including those thrown inside the try block above, are
                // rethrown wrapped in a plain Exception with the original as cause.
                throw Exception(e)
            }

        }
    }


    /**
     * Signs up with the Firebase ID token and the real name, sent as a text/plain body. A null
     * response, a response without "user", or any HTTP error status throws AccountMissingState.
     */
    @Throws(Exception::class)
    suspend fun newAccount(firebaseIdToken: String, realName: String): UserResponse {
        return withContext(Dispatchers.IO) {
            val realNameBody = realName.toRequestBody("text/plain".toMediaTypeOrNull())
            try {
                val response = apiService.signUp(firebaseIdToken, realNameBody, 268)
                return@withContext when (response) {
                    null -> {
                        throw AccountMissingState()
                    }
                    else -> {
                        if (response.has("user")) {
                            gson.fromJson(response.get("user"), UserResponse::class.java)
                                .also {
                                    Log.d(TAG, it.id.toString())
                                }
                        } else throw AccountMissingState()
                    }
                }
            } catch (e: HttpException) {
                throw AccountMissingState()
            } catch (e: Exception) {
                throw Exception(e)
            }

        }
    }

    /**
     * Sends only the email, nested as {"user": {"email": ...}}, to updateUserInfo, authenticated
     * by the user's session token and addressed by the user id.
     */
    @Throws(Exception::class)
    suspend fun updateEmail(user: User): UserResponse {
        return withContext(Dispatchers.IO) {
            try {
                val updateUser = JsonObject().apply {
                    add("user", JsonObject().apply {
                        addProperty("email", user.email)
                    })
                }
                val jsonBody = gson.toJson(updateUser)
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val response =
                    apiService.updateUserInfo(user.sessionToken, user.id, 268, userInfo = jsonBody)
                when {
                    // A null response or one missing "user" throws IllegalArgumentException, which
                    // the catch below records and wraps like any other failure.
                    response == null || !response.has("user") -> {
                        throw IllegalArgumentException("invalid user")
                    }
                    else -> gson.fromJson(response.get("user"), UserResponse::class.java)
                }
            } catch (e: Exception) {
                // Every failure, HTTP errors included, is recorded to Crashlytics before it is
                // rethrown, so callers receive an Exception whose cause is the original.
                FirebaseCrashlytics.getInstance().recordException(e)
                throw Exception(e)
            }
        }
    }

    suspend fun updateRealName(user: User): UserResponse {
        return withContext(Dispatchers.IO) {
            try {
                val updateUser = JsonObject().apply {
                    add("user", JsonObject().apply {
                        addProperty("real_name", user.realName)
                    })
                }
                val jsonBody = gson.toJson(updateUser)
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val response =
                    apiService.updateUser(user.sessionToken, user.id, 268, userInfo = jsonBody)
                when {
                    response == null || !response.has("user") -> {
                        throw IllegalArgumentException("invalid user")
                    }
                    else -> gson.fromJson(response.get("user"), UserResponse::class.java)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                throw Exception(e)
            }
        }
    }
}
