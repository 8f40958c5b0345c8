/*
 * Fetches or resets a user's subscription through the injected service on the IO dispatcher,
 * mapping the "user_subscribe" field to UserSubscribeResponse. Both calls share parseSubscribe,
 * each supplying its own exception for a missing field.
 */
package com.jalnelia.mangolingo.rest

import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.UserSubscribeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.subscription.NoSubscribeException

class UserSubscribeApi(private val service: AllApiService) {

    // 268 is the app version code sent to the server
    suspend fun getInfo(user: User) = withContext(Dispatchers.IO) {
        // A null service result skips parsing, so getInfo returns null instead of throwing.
        service.getSubscriptionInfo(user.sessionToken, user.id, 268)?.let {
            parseSubscribe(it, ApiNoResponseException())
        }
    }

    suspend fun resetSubscribe(user: User) = withContext(Dispatchers.IO) {
        service.resetTestSubscription(
            user.sessionToken,
            user.id,
            268
        )?.let { parseSubscribe(it, NoSubscribeException()) }
    }

    private fun parseSubscribe(result: JsonObject, e: Throwable): UserSubscribeResponse? {
        if (result.has("user_subscribe")) {
            return gson.fromJson(result.get("user_subscribe"), UserSubscribeResponse::class.java)
        }

        throw e
    }
}
