/*
 * Wraps the active-time endpoints of AllApiService in suspend functions that switch to
 * Dispatchers.IO, send the user's session token, id and a fixed version value, and parse the raw
 * body with the shared gson instance; list reads a user_active_times array and save reads a single
 * object.
 */
package com.jalnelia.mangolingo.rest

import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.response.ActiveTimeInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import java.io.InputStreamReader

object ActiveTimeApi {
    private val api = allApiService

    suspend fun list(
        user: User,
        fromDate: String,
        toDate: String,
    ): List<ActiveTimeInfoResponse> = withContext(Dispatchers.IO) {
        val responseBody = api.listActiveTimes(
            sessionToken = user.sessionToken,
            id = user.id,
            version = 268,
            fromDate = fromDate,
            toDate = toDate
        ) ?: throw ApiNoResponseException()

        val body = gson.fromJson(InputStreamReader(responseBody.byteStream()), JsonObject::class.java)
        // A body without the user_active_times key throws as if there were no response, instead of
        // giving an empty list.
        if (!body.has("user_active_times")) throw ApiNoResponseException()

        val list = ArrayList<ActiveTimeInfoResponse>()
        // Each array element is converted on its own and added in the order the server sent it.
        body.get("user_active_times").asJsonArray.forEach {
            list.add(gson.fromJson(it, ActiveTimeInfoResponse::class.java))
        }
        list
    }


    suspend fun save(
        user: User,
        date: String,
        dayOfWeek: Int,
        seconds: Int
    ): ActiveTimeInfoResponse = withContext(Dispatchers.IO) {
        val body = api.saveActiveTime(
            sessionToken = user.sessionToken,
            id = user.id,
            version = 268,
            date = date,
            dayOfWeek = dayOfWeek,
            seconds = seconds
        ) ?: throw ApiNoResponseException()

        // There is no key check here, so the whole body must be one object.
        gson.fromJson(InputStreamReader(body.byteStream()), ActiveTimeInfoResponse::class.java)
    }
}
