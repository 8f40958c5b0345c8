/*
 * Declares the Retrofit contract for the app's backend, where each suspend function maps to one
 * HTTP method and relative path. Most calls send a session_token header, the user's id as the id
 * query parameter and a version number as ver, while sign-up and login send an Authorization
 * header instead. Functions that return JsonObject get a body already converted by the Retrofit
 * instance, while those that return ResponseBody? hand back the raw stream for wrappers such as
 * ActiveTimeApi to parse with gson. Paths are relative, so the full URL depends on the base URL of
 * the Retrofit instance that builds this interface.
 */
package com.jalnelia.mangolingo.rest

import okhttp3.RequestBody
import okhttp3.ResponseBody
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Nothing implements this by hand: Retrofit creates a proxy whose suspend methods perform the
 * request and either return the converted body or throw, for example an HTTP exception on a
 * non-success status, so callers need their own error handling.
 */
interface AllApiService {
    //User
    @Multipart
    @POST("users")
    suspend fun signUp(
        @Header("Authorization") firebaseIdToken: String,
        @Part("nickname") nickname: RequestBody,
        @Query("ver") version: Int,
        @Query("app_id") appId: Int? = null
    ): JsonObject

    /**
     * Uses the same Authorization token as signUp but sends no ver. appId defaults to null, and
     * Retrofit leaves out a null query value, so app_id goes out only when a caller passes one.
     */
    @GET("login")
    suspend fun login(
        @Header("Authorization") firebaseIdToken: String,
        @Query("app_id") appId: Int? = null
    ): JsonObject

    /**
     * The RequestBody is sent as given, so the caller chooses its content and media type. This is
     * the same PUT users request that updateUserInfo makes with the same parameters, so both reach
     * one endpoint.
     */
    @PUT("users")
    suspend fun updateUser(
        @Header("session_token") sessionToken: String,
        @Query("id") userId: String,
        @Query("ver") version: Int,
        @Query("app_id") appId: Int? = null,
        @Body userInfo: RequestBody
    ): JsonObject

    /**
     * With no return type the response body is not turned into a value, but a failing status still
     * surfaces as an exception from the suspend call. No ver is sent here.
     */
    @GET("logout")
    suspend fun logout(
        @Header("session_token") sessionToken: String,
        @Query("id") userId: String
    )

    @PUT("users")
    suspend fun updateUserInfo(
        @Header("session_token") sessionToken: String,
        @Query("id") userId: String,
        @Query("ver") version: Int,
        @Query("app_id") appId: Int? = null,
        @Body userInfo: RequestBody
    ): JsonObject

    //Practice
    @GET("main_theme")
    suspend fun getMainTheme(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): JsonObject

    /**
     * This POST carries every value in the query string and has no body. mainThemeId selects the
     * theme, as it does for the two certification GETs that follow.
     */
    @POST("certification")
    suspend fun applyCertification(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("main_theme_id") mainThemeId: Int
    ): JsonObject

    /**
     * Takes the same four values as applyCertification but sends them as a GET to
     * certification/info and returns the parsed object.
     */
    @GET("certification/info")
    suspend fun getCertificationInfo(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("main_theme_id") mainThemeId: Int
    ): JsonObject

    /**
     * Differs from getCertificationInfo only in its final path segment.
     */
    @GET("certification/sample")
    suspend fun getCertificationSample(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("main_theme_id") mainThemeId: Int
    ): JsonObject

    /**
     * Sends no session header, id or ver, so calling it needs no session token.
     */
    @GET("certification/list")
    suspend fun getCertifications(): JsonObject

    /**
     * This call also sends no session token. garvaVikCode goes out under the name purpose_code,
     * because the server receives the name in the annotation and never the Kotlin parameter name.
     */
    @GET("main_theme_simple")
    suspend fun getMainThemeSimple(
        @Query("ver") version: Int,
        @Query("purpose_code") garvaVikCode: Int,
        @Query("grade") grade: String
    ): JsonObject

    /**
     * mainThemeId is written into the path segment, so a mainThemeId of 12 gives
     * main_theme/12/sub_theme, while id and ver still go into the query string.
     */
    @GET("main_theme/{main_theme_id}/sub_theme")
    suspend fun getSubThemes(
        @Header("session_token") sessionToken: String,
        @Path("main_theme_id") mainThemeId: Int,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): JsonObject

    /**
     * requestSampleSentences is a Boolean query, so the URL carries the text true or false. lang
     * is passed through as a plain string.
     */
    @GET("pattern/{pattern_id}")
    suspend fun getPattern(
        @Header("session_token") sessionToken: String,
        @Path("pattern_id") patternId: Int,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("lang") lang: String,
        @Query("request_sample_sentences") requestSampleSentences: Boolean
    ): JsonObject


    // User Bookmark
    @GET("user_bookmark/info")
    suspend fun getBookmarkInfo(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): JsonObject

    /**
     * bookmarkId and type are the same pair that deleteBookmark sends, with lang added here for
     * the detail request.
     */
    @GET("user_bookmark/detail")
    suspend fun getBookmarkDetail(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("bookmark_id") bookmarkId: Int,
        @Query("type") type: String,
        @Query("lang") lang: String
    ): JsonObject

    /**
     * Filters by the type query value only, and unlike getBookmarkDetail it sends no single
     * bookmark id.
     */
    @GET("user_bookmark/list")
    suspend fun getBookmarkList(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("type") type: String
    ): JsonObject

    /**
     * The parameters arrive as a map instead of fixed names, and each key and value in queries
     * becomes one query parameter. Callers must put id, ver and any bookmark fields into the map
     * themselves, and a key left out of the map is not sent at all.
     */
    @POST("user_bookmark")
    suspend fun addBookmark(
        @Header("session_token") sessionToken: String,
        @QueryMap queries: Map<String, String>
    ): JsonObject

    /**
     * Every value goes in the query string of this DELETE. The nullable ResponseBody return type
     * lets an empty reply come back as null instead of failing the call.
     */
    @DELETE("user_bookmark")
    suspend fun deleteBookmark(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("type") type: String,
        @Query("bookmark_id") bookmarkId: Int
    ): ResponseBody?

    @GET("{word}")
    suspend fun lookupWord(
        @Path("word") word: String,
        @Query("ver") ver: Int,
        @Query("lang") lang: String
    ): JsonObject


    // Home
    @GET("user_home_card/info")
    suspend fun getHomeCardInfo(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): ResponseBody?

    @GET("user_home_card/new_round")
    suspend fun startNewHomeCardRound(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): ResponseBody?

    @GET("user_home_card/refresh_lesson")
    suspend fun refreshHomeCardLesson(
        @Header("session_token") sessionToken: String,
        @Query("ver") version: Int,
        @Query("id") id: String
    ): JsonObject

    /**
     * Refreshes the one lesson of the home card named by lesson_info_id.
     */
    @GET("user_home_card/refresh_lesson")
    suspend fun refreshHomeCardLessonForce(
        @Header("session_token") sessionToken: String,
        @Query("id") userId: String,
        @Query("method") method: String,
        @Query("lesson_info_id") lesson_info_id: Int
    ): ResponseBody?

    @GET("my_page/count_latest_activity")
    suspend fun countLatestActivity(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("lesson_history_timestamp") recentLessonTimeStamp: Long?,
        @Query("wrong_answer_timestamp") wrongAnswerTimeStamp: Long?
    ): JsonObject

    /**
     * percent goes out as an integer query value, and the raw body is returned for the caller to
     * parse.
     */
    @GET("study_board/check")
    suspend fun checkWelbeVel(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("percent") percent: Int
    ): ResponseBody?

    @POST("study_board/save")
    suspend fun saveWelbeVel(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("complete") complete: Int,
        @Query("added") added: Int,
        @Query("total") total: Int
    ): ResponseBody?

    @GET("active_time/list")
    suspend fun listActiveTimes(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String
    ): ResponseBody?

    @POST("active_time/save")
    suspend fun saveActiveTime(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("date") date: String,
        @Query("day_of_week") dayOfWeek: Int,
        @Query("seconds") seconds: Int
    ): ResponseBody?

    @POST("attendance/save")
    suspend fun saveAttendance(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("status") status: Int,
        @Query("ver") version: Int
    ): JsonObject

    /**
     * Pairs with saveAttendance above, which posts a status value, while this GET returns the
     * attendance data as a parsed object.
     */
    @GET("attendance/list")
    suspend fun getAttendanceList(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): JsonObject


    //Lesson
    @GET("user_problem")
    suspend fun getUserProblems(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): JsonObject

    /**
     * The path parameter is declared first, but Retrofit matches parameters by their annotations
     * and not by their position, so the order of arguments matters only to Kotlin callers.
     */
    @GET("user_problem/{problem_id}")
    suspend fun getProblem(
        @Path("problem_id") problemId: Int,
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("lang") lang: String
    ): JsonObject

    /**
     * Shares the user_problem path with getProblem and differs by HTTP method. The answer is sent
     * as a Boolean query, so the URL carries true or false.
     */
    @POST("user_problem/{problem_id}")
    suspend fun submitProblemAnswer(
        @Path("problem_id") problemId: Int,
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("answer") answer: Boolean,
        @Query("ver") version: Int
    ): ResponseBody?

    @POST("lesson/problem_solve")
    suspend fun solveLessonProblem(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Body body: JsonObject
    ): ResponseBody?

    @GET("lesson/revisit")
    suspend fun getLessonRevisit(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("lesson_id") lessonId: Int,
        @Query("lang") lang: String
    ): JsonObject

    /**
     * part is a free string that is placed in the query unchanged, next to lang.
     */
    @GET("practice_part")
    suspend fun getPracticePart(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("part") part: String,
        @Query("lang") lang: String
    ): JsonObject

    /**
     * Returns a parsed count, while getLessonHistory below returns raw pages.
     */
    @GET("lesson/history_count")
    suspend fun getLessonHistoryCount(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): JsonObject

    /**
     * page selects one page of history, and the raw body is left for the caller to parse.
     */
    @GET("lesson/history")
    suspend fun getLessonHistory(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("page") page: Int,
        @Query("lang") lang: String
    ): ResponseBody?

    @GET("lesson/start")
    suspend fun startLesson(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("lesson_id") lessonId: Int,
        @Query("lang") lang: String
    ): ResponseBody?

    @POST("lesson/finish")
    suspend fun finishLesson(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Body body: JsonObject
    ): JsonObject

    /**
     * Returns the raw body, whereas getUserLevelComment on the comment sub-path returns a parsed
     * object.
     */
    @GET("lesson/user_level")
    suspend fun getUserLevel(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): ResponseBody?

    @GET("lesson/user_level/comment")
    suspend fun getUserLevelComment(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): JsonObject

    /**
     * Sends no session header or user id, so this request carries only ver, problemId and a
     * numeric reason.
     */
    @GET("lesson/report_problem")
    suspend fun reportProblem(
        @Query("ver") version: Int,
        @Query("problem_id") problemId: Int,
        @Query("reason") reason: Int
    ): ResponseBody?


    // Topic

    @GET("topic/topic_list")
    suspend fun getTopicList(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("period") period: String
    ): ResponseBody?

    @GET("topic/start")
    suspend fun startTopic(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("topic_id") topicId: Int
    ): ResponseBody?

    @GET("topic/reset")
    suspend fun resetTopic(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("topic_id") topicId: Int
    ): ResponseBody?

    @POST("topic/learn")
    suspend fun learnTopic(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("topic_id") topicId: Int,
        @Query("topic_item_id") topicItemId: Int
    ): ResponseBody?

    @GET("topic/reset_all")
    suspend fun resetAllTopics(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): ResponseBody?

    @GET("video_info")
    suspend fun getVideoInfo(
        @Query("ver") version: Int,
        @Query("id") id: Int
    ): JsonObject


    //Test
    @POST("init_test/finish")
    suspend fun finishInitTest(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("level") level: String,
        @Query("ver") version: Int,
        @Body body: JsonObject
    ): ResponseBody?

    @GET("init_test/skip")
    suspend fun skipInitTest(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("level") level: String,
        @Query("ver") version: Int
    ): ResponseBody?

    @GET("init_test/start")
    suspend fun startInitTest(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("level") level: String,
        @Query("ver") version: Int
    ): ResponseBody?

    @GET("checkup_test/ready")
    suspend fun getCheckupTestReady(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): JsonObject

    /**
     * Adds lang to the session header, id and ver that getCheckupTestReady sends.
     */
    @GET("checkup_test/start")
    suspend fun startCheckupTest(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("lang") lang: String
    ): JsonObject

    /**
     * The Retrofit instance's converter serializes the JsonObject body, while id and ver stay
     * query parameters.
     */
    @POST("checkup_test/finish")
    suspend fun finishCheckupTest(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Body body: JsonObject
    ): ResponseBody?

    //Shop
    @GET("shop/products")
    suspend fun getShopProducts(
        @Header("session_token") sessionToken: String,
        @Query("id") userId: String,
        @Query("ver") version: Int
    ): JsonObject

    /**
     * This is the same GET shop/products as getShopProducts with an added promo_code query, so
     * both functions read from one endpoint.
     */
    @GET("shop/products")
    suspend fun getPromoProducts(
        @Header("session_token") sessionToken: String,
        @Query("id") userId: String,
        @Query("ver") version: Int,
        @Query("promo_code") promoCode: String
    ): JsonObject

    /**
     * productId, purchaseToken and orderId all travel in the query string of this POST, which has
     * no body.
     */
    @POST("shop/buy")
    suspend fun buyProduct(
        @Header("session_token") sessionToken: String,
        @Query("id") userId: String,
        @Query("ver") version: Int,
        @Query("product_id") productId: String,
        @Query("purchase_token") purchaseToken: String,
        @Query("order_id") orderId: String
    ): JsonObject

    /**
     * Uses a GET with only the usual session header, id and ver, and returns a parsed object.
     */
    @GET("user_subscribe/test/reset")
    suspend fun resetTestSubscription(
        @Header("session_token") sessionToken: String,
        @Query("id") userId: String,
        @Query("ver") version: Int
    ): JsonObject

    /**
     * Takes the same three values as resetTestSubscription but uses the info path.
     */
    @GET("user_subscribe/info")
    suspend fun getSubscriptionInfo(
        @Header("session_token") sessionToken: String,
        @Query("id") userId: String,
        @Query("ver") version: Int
    ): JsonObject

    // User Theme
    @GET("user_theme")
    suspend fun getUserTheme(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int
    ): ResponseBody?

    @POST("user_theme")
    suspend fun setUserTheme(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("main_theme_id") nextMainTheme: Int
    ): ResponseBody?

    @DELETE("user_theme")
    suspend fun deleteUserTheme(
        @Header("session_token") sessionToken: String,
        @Query("id") id: String,
        @Query("ver") version: Int,
        @Query("main_theme_id") cancelMainThemeId: Int
    ): ResponseBody?

    @GET("server_info?key=cardy_min_version")
    suspend fun getServerInfo(): JsonObject
}
