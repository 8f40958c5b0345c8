/*
 * Fetches and saves a user's attendance records, sending the session token, id and fixed value
 * 268. Each returned JSON object is parsed with the shared gson instance. A null reply, or one
 * missing the expected key, becomes ApiNoResponseException.
 */
package com.jalnelia.mangolingo.rest

import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.UserAttendanceResponse

object UserAttendanceApi {
    private val service: AllApiService = allApiService

    suspend fun getUserAttendanceList(user: User): List<UserAttendanceResponse> {
        val json = service.getAttendanceList(
            sessionToken = user.sessionToken,
            id = user.id,
            version = 268
        )
        if (json == null || !json.has("user_attendances")) {
            throw ApiNoResponseException()
        }
        // The TypeToken keeps the list's element type, which a class literal would lose to
        // erasure.
        val type = object : TypeToken<List<UserAttendanceResponse>>() {}.type
        return gson.fromJson(json.get("user_attendances"), type)
    }

    suspend fun save(user: User, study: Int): UserAttendanceResponse {
        val json = service.saveAttendance(
            sessionToken = user.sessionToken,
            id = user.id,
            status = study,
            version = 268
        )
        // The date key is only a presence check, and the whole object is parsed.
        if (json == null || !json.has("date")) {
            throw ApiNoResponseException()
        }
        return gson.fromJson(json, UserAttendanceResponse::class.java)
    }
}
