/*
 * Calls the shared service's level test endpoints to start, finish or skip a test. Each call runs
 * on the IO dispatcher with the user's session token and id, parses the body into a Gson
 * JsonObject inside use, which closes the body, and maps named members onto typed responses. start
 * turns a reply without level into an exception chosen by its message, while finish and skip
 * require user_level and user_home_card and return them as a pair.
 */
package com.jalnelia.mangolingo.rest

import app.lesson2.LessonTimestampException
import app.subscription.NoSubscribeException
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.LevelTestInfoResponse
import com.jalnelia.mangolingo.data.response.LevelTestProblemResultRequest
import com.jalnelia.mangolingo.data.response.UserHomeCardResponse
import com.jalnelia.mangolingo.data.response.UserLevelResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStreamReader

object LevelTestApi {
    private val api = allApiService

    @Throws(ApiNoResponseException::class)
    suspend fun start(user: User, level: String): LevelTestInfoResponse = withContext(Dispatchers.IO) {
        val response = api.startInitTest(user.sessionToken, user.id, level, 268) ?: throw ApiNoResponseException()
        // A null service result or a body that Gson parses to null, such as an empty one, both end
        // in ApiNoResponseException.
        val jsonObject = response.use { gson.fromJson(InputStreamReader(it.byteStream()), JsonObject::class.java) } ?: throw ApiNoResponseException()

        // A level member alone marks success, and the whole object is then mapped to
        // LevelTestInfoResponse.
        if (jsonObject.has("level")) {
            gson.fromJson(jsonObject, LevelTestInfoResponse::class.java)
        } else if (jsonObject.has("message")) {
            // without a level the server explains why the test cannot start
            val message = jsonObject["message"].asString
            // Only this exact message maps to NoSubscribeException; any other message is carried
            // in LessonTimestampException.
            if (message == "go_premium_init_test") throw NoSubscribeException()
            else throw LessonTimestampException(message)
        } else throw ApiNoResponseException()
    }

    @Throws(ApiNoResponseException::class)
    suspend fun finish(user: User, voc: String, correctList: List<LevelTestProblemResultRequest>, wrongList: List<LevelTestProblemResultRequest>): Pair<UserLevelResponse, UserHomeCardResponse> = withContext(Dispatchers.IO) {
        val body = JsonObject().apply {
            // Each list becomes JSON text sent as a string property rather than a nested array,
            // and every backslash is removed from that text, including any inside field values.
            val resultCorrect = gson.toJson(correctList).replace("\\", "")
            val resultWrong = gson.toJson(wrongList).replace("\\", "")
            addProperty("correct_problems", resultCorrect)
            addProperty("wrong_problems", resultWrong)
        }

        val response = api.finishInitTest(user.sessionToken, user.id, voc, 268, body=body) ?: throw ApiNoResponseException()
        val jsonObject = response.use { gson.fromJson(InputStreamReader(it.byteStream()), JsonObject::class.java) }

        // Both members must exist; a null parse also fails this check, since null?.has yields null
        // and not true.
        if (jsonObject?.has("user_level") != true || jsonObject?.has("user_home_card") != true) throw ApiNoResponseException()

        val userLevel = gson.fromJson(jsonObject.get("user_level"), UserLevelResponse::class.java)
        val userHomeCard = gson.fromJson(jsonObject.get("user_home_card"), UserHomeCardResponse::class.java)

        return@withContext Pair(userLevel, userHomeCard)
    }

    @Throws(ApiNoResponseException::class)
    suspend fun skip(user: User, voc: String): Pair<UserLevelResponse, UserHomeCardResponse> = withContext(Dispatchers.IO) {
        // Same flow as finish, but no result body is sent.
        val response = api.skipInitTest(user.sessionToken, user.id, voc, 268) ?: throw ApiNoResponseException()
        val jsonObject = response.use { gson.fromJson(InputStreamReader(it.byteStream()), JsonObject::class.java) }

        if (jsonObject?.has("user_level") != true || jsonObject?.has("user_home_card") != true) throw ApiNoResponseException()

        val userLevel = gson.fromJson(jsonObject.get("user_level"), UserLevelResponse::class.java)
        val userHomeCard = gson.fromJson(jsonObject.get("user_home_card"), UserHomeCardResponse::class.java)

        return@withContext Pair(userLevel, userHomeCard)
    }
}
