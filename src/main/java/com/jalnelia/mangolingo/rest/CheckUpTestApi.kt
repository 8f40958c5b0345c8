/*
 * Wraps three checkup-test calls on apiService, running each on the IO dispatcher with the user's
 * session token, id and version 268. Each call pulls an expected key from the returned JSON and
 * maps it with the shared gson into a response type, throwing ApiNoResponseException when that key
 * is missing. start also turns a server message into a subscription or lesson-state exception.
 * finish sends three integer lists as a JSON body and parses a raw byte stream.
 */
package com.jalnelia.mangolingo.rest

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.lesson2.LessonStateException
import app.subscription.NoSubscribeException
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.CheckUpTestInfoResponse
import com.jalnelia.mangolingo.data.response.CheckUpTestReadyInfoResponse
import com.jalnelia.mangolingo.data.response.UserHomeCardResponse
import com.jalnelia.mangolingo.data.response.UserLevelResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStreamReader

object CheckUpTestApi {
    private val apiService = allApiService

    suspend fun start(
        user: User,
        lang: String
    ): CheckUpTestInfoResponse = withContext(Dispatchers.IO) {
        val object3 = apiService.startCheckupTest(user.sessionToken, user.id, 268, lang)
        // A body that has checkup_test_info is returned even if it also carries a message; the
        // message is only checked when that key is absent.
        return@withContext if (object3 != null && object3.has("checkup_test_info")) {
            gson.fromJson(
                object3.get("checkup_test_info"),
                CheckUpTestInfoResponse::class.java
            )
        } else if (object3 != null && object3.has("message")) {
            // Only the exact text go_premium_checkup_test becomes NoSubscribeException; any other
            // message text is passed to LessonStateException.
            if (object3.get("message").asString == "go_premium_checkup_test") {
                throw NoSubscribeException()
            } else {
                throw LessonStateException(object3.get("message").asString)
            }
        } else {
            // Reached on a null response or a body with neither key.
            throw ApiNoResponseException()
        }
    }

    suspend fun ready(
        user: User
    ): CheckUpTestReadyInfoResponse = withContext(Dispatchers.IO) {
        val response = apiService.getCheckupTestReady(
            sessionToken = user.sessionToken,
            id = user.id,
            version = 268
        )

        return@withContext if (response != null && response.has("checkup_test_ready_info")) {
            gson.fromJson(
                response.get("checkup_test_ready_info"),
                CheckUpTestReadyInfoResponse::class.java
            )
        } else {
            throw ApiNoResponseException()
        }
    }

    suspend fun finish(
        user: User,
        userLessonIdList: List<Int>,
        correctList: List<Int>,
        wrongList: List<Int>
    ): Pair<UserLevelResponse, UserHomeCardResponse> = withContext(Dispatchers.IO) {
        val userLessonIds = JsonArray()
        // Elements are copied in order, and an empty list still sends an empty array under its
        // key.
        userLessonIdList.forEach { userLessonIds.add(it) }
        val correctIds = JsonArray()
        correctList.forEach { correctIds.add(it) }
        val wrongIds = JsonArray()
        wrongList.forEach { wrongIds.add(it) }
        val jsonObject = JsonObject().apply {
            add("user_lesson_id_list", userLessonIds)
            add("correct_list", correctIds)
            add("wrong_list", wrongIds)
        }
        // The elvis throw covers both a null service result and a null result from parsing inside
        // the let block.
        val body = apiService.finishCheckupTest(
            sessionToken = user.sessionToken,
            id = user.id,
            version = 268,
            body = jsonObject
        )?.let {
            gson.fromJson(InputStreamReader(it.byteStream()), JsonObject::class.java)
        } ?: throw ApiNoResponseException()
        // Both keys are required: user_level is read from inside checkup_test_finish_info, while
        // the home card sits at the top level.
        return@withContext if (body != null
            && body.has("checkup_test_finish_info")
            && body.has("user_home_card")
        ) {
            // asJsonObject throws if this value is not a JSON object.
            val finishInfo = body.get("checkup_test_finish_info")
            Pair(
                gson.fromJson(
                    finishInfo.asJsonObject.get("user_level"),
                    UserLevelResponse::class.java
                ),
                gson.fromJson(
                    body.get("user_home_card"),
                    UserHomeCardResponse::class.java
                )
            )
        } else {
            throw ApiNoResponseException()
        }
    }
}
