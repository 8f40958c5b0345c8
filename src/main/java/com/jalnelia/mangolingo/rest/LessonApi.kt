/*
 * Wraps the lesson endpoints of the shared API service. Each suspend function switches to
 * Dispatchers.IO and calls one service method, mostly with the user's session token, the user id
 * and the fixed value 268. Most of them then check the returned JSON for required keys and map
 * those keys into response types with the shared gson. A null response or a missing key becomes
 * ApiNoResponseException, while a server "message" becomes LessonDataException or
 * NoSubscribeException in finish, revisit and start. getUserLevel alone reports failure through a
 * Result instead of throwing.
 */
package com.jalnelia.mangolingo.rest

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.HistoryCountsResponse
import com.jalnelia.mangolingo.data.response.LessonFinishInfoResponse
import com.jalnelia.mangolingo.data.response.LessonFinishResultInfoResponse
import com.jalnelia.mangolingo.data.response.LessonHistoryInfoResponse
import com.jalnelia.mangolingo.data.response.LessonInfoResponse
import com.jalnelia.mangolingo.data.response.PlacementReportInfoResponse
import com.jalnelia.mangolingo.data.response.UserHomeCardResponse
import com.jalnelia.mangolingo.data.response.UserThemeResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lesson2.LessonDataException
import app.subscription.NoSubscribeException
import app.userlevel.UserLevelException
import java.io.InputStreamReader

object LessonApi {
    private val apiService = allApiService

    /**
     * Sends the lesson id and six id lists, then returns the finish info, home card and main
     * themes together. Empty lists are still sent, as empty JSON arrays.
     */
    suspend fun finish(user: User, lessonId: Int, correctIds: List<Int>, wrongIds: List<Int>, skipIds: List<Int>, ppCorrectIds: List<Int>, ppWrongIds: List<Int>, ppSkipIds: List<Int>) = withContext(Dispatchers.IO) {
        val param: JsonObject
        val manualLangId = 268

        val correctArray = JsonArray()
        correctIds.forEach { correctArray.add(it) }

        val wrongArray = JsonArray()
        wrongIds.forEach { wrongArray.add(it) }

        val skipArray = JsonArray()
        skipIds.forEach { skipArray.add(it) }

        val ppCorrectArray = JsonArray()
        ppCorrectIds.forEach { ppCorrectArray.add(it) }

        val ppWrongArray = JsonArray()
        ppWrongIds.forEach { ppWrongArray.add(it) }

        val ppSkipArray = JsonArray()
        ppSkipIds.forEach { ppSkipArray.add(it) }

        param = JsonObject()
        param.addProperty("lesson_id", lessonId)
        param.add("correct_list", correctArray)
        param.add("wrong_list", wrongArray)
        param.add("skipped_list", skipArray)
        param.add("pp_correct_list", ppCorrectArray)
        param.add("pp_wrong_list", ppWrongArray)
        param.add("pp_skipped_list", ppSkipArray)

        val response = apiService.finishLesson(user.sessionToken, user.id, manualLangId, param)

        when {
            // All three keys must be present. A response that has lesson_finish_info and
            // user_home_card but lacks main_themes still throws, even if it carries no message.
            response == null || (!response.has("lesson_finish_info") || !response.has("user_home_card") || !response.has("main_themes")) -> {
                // Only the message "no_lesson" maps to LessonDataException here. Any other
                // message, or no message at all, gives ApiNoResponseException.
                throw if (response?.has("message") == true) {
                    when (val message = response.get("message").asString.toString()) {
                        "no_lesson" -> {
                            LessonDataException(message)
                        }

                        else -> {
                            ApiNoResponseException()
                        }
                    }
                } else {
                    ApiNoResponseException()
                }
            }

            else -> {
                LessonFinishResultInfoResponse(
                    gson.fromJson(response.get("lesson_finish_info"), LessonFinishInfoResponse::class.java),
                    gson.fromJson(response.get("user_home_card"), UserHomeCardResponse::class.java),
                    gson.fromJson(response.get("main_themes"), object : TypeToken<List<MainTheme>>() {}.type)
                )
            }
        }
    }

    /**
     * Returns only the parsed "history_counts" object. Any other shape of response throws
     * ApiNoResponseException.
     */
    suspend fun getHistoryCount(user: User) = withContext(Dispatchers.IO) {
        val response = apiService.getLessonHistoryCount(user.sessionToken, user.id, 268)

        if (response != null && response.has("history_counts")) {
            gson.fromJson(response.get("history_counts"), HistoryCountsResponse::class.java)
        } else {
            throw ApiNoResponseException()
        }
    }

    /**
     * Returns a Pair of the parsed history entries and the history counts. Both "lesson_histories"
     * and "history_counts" must be present, otherwise the call throws.
     */
    suspend fun getLessonHistory(user: User, lastId: Int, laguage: String) = withContext(Dispatchers.IO) {
        val body = apiService.getLessonHistory(user.sessionToken, user.id, 268, lastId, laguage)
            ?: throw ApiNoResponseException()

        // The body is read as a stream, and use closes it once parsing ends, including when
        // parsing throws.
        val rawResponse = body.use { gson.fromJson(InputStreamReader(it.byteStream()), JsonObject::class.java) }
        val historyList = arrayListOf<LessonHistoryInfoResponse>()
        val historyCounts: HistoryCountsResponse

        if (rawResponse.has("lesson_histories")) {
            // Each array element is parsed on its own, keeping server order. An empty array gives
            // an empty list and does not throw.
            rawResponse.get("lesson_histories").asJsonArray.forEach {
                historyList.add(gson.fromJson(it, LessonHistoryInfoResponse::class.java))
            }
        } else {
            throw ApiNoResponseException()
        }

        if (rawResponse.has("history_counts")) {
            historyCounts = gson.fromJson(rawResponse.get("history_counts"), HistoryCountsResponse::class.java)
        } else {
            throw ApiNoResponseException()
        }

        Pair(historyList, historyCounts)
    }

    /**
     * There are three outcomes. A thrown call or parse error becomes a failure wrapping that
     * exception. A null body or null parse becomes a failure with UserLevelException. A parsed
     * level becomes a success.
     */
    suspend fun getUserLevel(user: User): Result<UserLevel> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getUserLevel(user.sessionToken, user.id, 268)
            response?.use { body ->
                gson.fromJson(InputStreamReader(body.byteStream()), UserLevel::class.java)
            }
        } catch (e: Exception) {
            // The labelled return leaves withContext at once, so the let and elvis below only see
            // the try's normal value.
            return@withContext Result.failure(Exception(e))
        }?.let {
            Result.success(it)
        } ?: Result.failure(UserLevelException())
    }

    suspend fun getUserLevelComment(user: User) = withContext(Dispatchers.IO) {
        val response = apiService.getUserLevelComment(user.sessionToken, user.id, 268)

        // Parses the whole service result as a PlacementReportInfoResponse, with no key check as
        // the other calls make.
        gson.fromJson(response, PlacementReportInfoResponse::class.java)
    }

    suspend fun reportProblem(problemId: Int, reason: Int) = withContext(Dispatchers.IO) {
        // Sends no session token or user id, and returns the service result unchanged.
        apiService.reportProblem(268, problemId, reason)
    }

    /**
     * Loads a lesson again and returns it as a LessonInfoResponse.
     */
    suspend fun revisit(user: User, lessonId: Int, language: String) = withContext(Dispatchers.IO) {
        val response = apiService.getLessonRevisit(user.sessionToken, user.id, 268, lessonId, language)

        if (response != null && response.has("lesson_info")) {
            response.get("lesson_info").asJsonObject.run {
                // Manual pattern problems carry their id as "manual_pattern_problem_id"; copy it to "problem_id"
                get("manual_pattern_problems").asJsonArray.forEach {
                    // The JSON is changed in place before gson parses it, so LessonInfoResponse
                    // can read problem_id. This needs "manual_pattern_problems" to be present and
                    // each element to hold an int "manual_pattern_problem_id".
                    it.asJsonObject.addProperty("problem_id", it.asJsonObject.get("manual_pattern_problem_id").asInt)
                }

                gson.fromJson(this, LessonInfoResponse::class.java)
            }
        } else {
            // "go_premium_lesson" maps to NoSubscribeException and any other message to
            // LessonDataException. A null response or one without a message falls back to
            // ApiNoResponseException.
            val exceptionString = response?.takeIf { it.has("message") }?.run {
                when (val exception = get("message").asString) {
                    "go_premium_lesson" -> { NoSubscribeException() }
                    else -> { LessonDataException(exception) }
                }
            } ?: ApiNoResponseException()

            throw exceptionString
        }
    }

    /**
     * Sends only the correct and wrong id lists, with no lesson id, and returns the service result
     * unchanged.
     */
    suspend fun setProblemSolved(user: User, correctIds: List<Int>, wrongIds: List<Int>) = withContext(Dispatchers.IO) {
        val data: JsonObject
        val correctArray = JsonArray()
        correctIds.forEach { correctArray.add(it) }

        val wrongArray = JsonArray()
        wrongIds.forEach { wrongArray.add(it) }

        data = JsonObject()
        data.add("correct_list", correctArray)
        data.add("wrong_list", wrongArray)

        apiService.solveLessonProblem(user.sessionToken, user.id, 268, data)
    }

    /**
     * Starts a lesson and returns a Pair of the lesson info and the user theme. Both keys are
     * required for success.
     */
    suspend fun start(user: User, lessonId: Int, language: String) = withContext(Dispatchers.IO) {
        val rawResponse = apiService.startLesson(user.sessionToken, user.id, 268, lessonId, language)
            ?: throw ApiNoResponseException()
        val response = rawResponse.use { gson.fromJson(InputStreamReader(it.byteStream()), JsonObject::class.java) }

        if (response.has("lesson_info") && response.has("user_theme")) {
            val lessonInfo = response.get("lesson_info").asJsonObject.also {
                // Applies the same problem_id copy as revisit, with the same need for an int
                // manual_pattern_problem_id on every element.
                it.get("manual_pattern_problems").asJsonArray.forEach { element ->
                    element.asJsonObject.addProperty("problem_id", element.asJsonObject.get("manual_pattern_problem_id").asInt)
                }
            }

            val userTheme = response.get("user_theme").asJsonObject

            val userThemeResponse = gson.fromJson(userTheme, UserThemeResponse::class.java)
            val lessonInfoResponse = gson.fromJson(lessonInfo, LessonInfoResponse::class.java)

            // Lessons in "en" skip this filtering, so their problems are returned as parsed.
            if (language != "en") {
                // Drop problems whose translation text contains "(not" and report their ids
                lessonInfoResponse.problems?.filter {
                    // The safe calls combined with == true make a null at any step count as no
                    // match, so such problems are kept.
                    it?.patternExampleInfo?.translatedPatternExample?.text?.contains("(not") == true
                }?.also { problems ->
                    if (problems.isNotEmpty()) {
                        // The problem list is replaced by a mutable copy with the matched problems
                        // removed. removeAll matches by equality.
                        lessonInfoResponse.problems = lessonInfoResponse.problems?.toMutableList()?.also { list -> list.removeAll(problems) }

                        FirebaseCrashlytics.getInstance().let { crash ->
                            crash.setCustomKey("notTranslatedProblemId", problems.map { problem -> problem?.id }.joinToString(","))
                            // This records a non-fatal report only. The filtered lesson is still
                            // returned.
                            crash.recordException(Exception("Not Translated Problem"))
                        }
                    }
                }
            }

            Pair(lessonInfoResponse, userThemeResponse)
        } else if (response.has("message")) {
            // The message mapping matches revisit. A response that has a message but lacks either
            // success key throws instead of returning a partial result.
            throw when (val message = response.get("message").asString) {
                "go_premium_lesson" -> {
                    NoSubscribeException()
                }

                else -> {
                    LessonDataException(message)
                }
            }
        } else {
            throw ApiNoResponseException()
        }
    }
}
