/*
 * Fetches a user's home card from the API service and turns the reply into a
 * UserHomeCardInfoResponse. Each call sends the user's session token and id. The body is parsed
 * first into a raw JsonObject and then into the response type. fillPatternDialogs then runs over
 * that same JsonObject to fill in lessons whose pattern dialogs came back null. A null reply from
 * the service yields null, and any exception reaches the caller as the cause of a plain Exception.
 */
package com.jalnelia.mangolingo.rest

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.lesson.PatternDialogs
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.UserHomeCardInfoResponse
import app.userhome.HomeCardException
import app.userhome.NetworkException
import com.google.gson.JsonObject
import java.io.InputStreamReader

object UserHomeCardApi {
    private val apiService = allApiService

    suspend fun getInfo(user: User): UserHomeCardInfoResponse? {
        return try {
            val inputStream =
                apiService.getHomeCardInfo(user.sessionToken, user.id, 268)
            inputStream?.let {
                val json = InputStreamReader(it.byteStream()).use { reader ->
                    gson.fromJson(
                        reader,
                        JsonObject::class.java
                    )
                }
                val response = gson.fromJson(
                    json,
                    UserHomeCardInfoResponse::class.java
                )

                // Filling is best effort: a missing key or a bad index is swallowed, and the
                // response is returned as Gson parsed it.
                runCatching { response.fillPatternDialogs(json) }

                response
            }
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    suspend fun getNewRound(user: User): UserHomeCardInfoResponse? {
        return try {
            val inputStream =
                apiService.startNewHomeCardRound(user.sessionToken, user.id, 268)
            inputStream?.let {
                val json = gson.fromJson(
                    InputStreamReader(it.byteStream()),
                    JsonObject::class.java
                )

                // The message is read only when the key is present, so a reply without it skips
                // both checks.
                val message = json.get("message")?.asJsonPrimitive?.asString
                // Both exceptions are thrown inside the try, so callers receive them wrapped as
                // the cause of a plain Exception.
                if (message == "not_finished") throw NetworkException()
                if (message == "checkup_test") throw HomeCardException()

                val response = gson.fromJson(
                    json,
                    UserHomeCardInfoResponse::class.java
                )

                runCatching {
                    response.fillPatternDialogs(json)
                }

                response
            }
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    // Lessons whose pattern dialogs were not parsed get them from the raw JSON.
    fun UserHomeCardInfoResponse.fillPatternDialogs(json: JsonObject) {
        // The list position is reused as the JSON array index, so this relies on the parsed list
        // keeping the array's order. For example, a null item at position 2 is filled from
        // lesson_id_status_list element 2.
        for ((index, item) in userHomeCard.lessonIdStatusList.list.withIndex()) {
            // Items that Gson already filled are left untouched.
            if (item.patternDialogs == null) {
                val patternDialogs = json
                    .get("user_home_card").asJsonObject
                    .get("lesson_id_status_list").asJsonArray
                    .get(index).asJsonObject
                    .get("pattern_dialogs")
                item.patternDialogs = gson.fromJson(
                    patternDialogs,
                    PatternDialogs::class.java
                )
            }
        }
    }

    suspend fun refresh(user: User): UserHomeCardInfoResponse? {
        return try {
            // This service call returns a JsonObject directly, so no stream is read here.
            val json = apiService.refreshHomeCardLesson(
                user.sessionToken,
                268,
                id = user.id
            )
            json?.let {
                // A reply without user_home_card counts as no response; the catch below wraps this
                // exception too.
                if (it.has("user_home_card").not())
                    throw ApiNoResponseException()

                val response = gson.fromJson(
                    it,
                    UserHomeCardInfoResponse::class.java
                )

                runCatching {
                    response.fillPatternDialogs(it)
                }
                response
            }
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    suspend fun refreshForce(
        user: User,
        lessonInfoId: Int,
    ): UserHomeCardInfoResponse? {
        return try {
            // This call sends a method name and the given lesson info id instead of the number
            // passed by the other calls.
            apiService.refreshHomeCardLessonForce(
                user.sessionToken,
                userId = user.id,
                method = "refresh_home_card_lesson",
                lesson_info_id = lessonInfoId
            )?.let { inputStream ->
                val json = gson.fromJson(
                    InputStreamReader(inputStream.byteStream()),
                    JsonObject::class.java
                )
                val response = gson.fromJson(
                    json,
                    UserHomeCardInfoResponse::class.java
                )

                runCatching {
                    response.fillPatternDialogs(json)
                }
                response
            }
        } catch (e: Exception) {
            throw Exception(e)
        }
    }
}
