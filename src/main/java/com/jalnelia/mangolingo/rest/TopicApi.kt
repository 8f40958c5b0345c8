/*
 * Wraps the topic endpoints of the shared API service. Each call sends the user's session token
 * and id with the fixed value 268, then parses the response body with the shared gson instance.
 * topicList, start and learn rethrow every failure, including their own null-user and
 * empty-response errors, as the cause of a new Exception. reset reports failure through a Result,
 * and resetAll only prints errors.
 */
package com.jalnelia.mangolingo.rest

import app.user.AccountExistsState
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.TopicLearnInfoResponse
import com.jalnelia.mangolingo.data.response.TopicListInfoResponse
import com.jalnelia.mangolingo.data.response.TopicStartInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStreamReader

object TopicApi {

    private val service: AllApiService = allApiService

    /**
     * 토픽 리스트
     */
    suspend fun topicList(user: User?, category: String): TopicListInfoResponse {
        try {
            // A missing user fails before any request is made, and the catch below rewraps it as
            // the cause of a plain Exception.
            user ?: throw AccountExistsState()
            service.getTopicList(user.sessionToken, user.id, 268, category)
                ?.let { input ->
                    val result: TopicListInfoResponse = InputStreamReader(input.byteStream()).use {
                        gson.fromJson(it, TopicListInfoResponse::class.java)
                    }
                    // 전체 서브 토픽에 순서 부여
                    var orderIndex = 0
                    // Numbering runs across all topics rather than restarting per topic: two
                    // sub-topics in the first topic and one in the second get 0, 1 and 2. A null
                    // sub-topic gets no number, because a safe-call assignment skips evaluating
                    // orderIndex++.
                    result.topics?.forEach { topic ->
                        topic.subTopicList?.forEach { subTopic ->
                            subTopic?.order = orderIndex++
                        }
                    }

                    return result
                } ?: throw ApiNoResponseException()
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    /**
     * 토픽 시작
     */
    suspend fun start(user: User?, topicId: Int): TopicStartInfoResponse? {
        try {
            user ?: throw ApiNoResponseException()
            service.startTopic(user.sessionToken, user.id, 268, topicId)
                ?.let { input ->
                    return gson.fromJson(
                        InputStreamReader(input.byteStream()),
                        TopicStartInfoResponse::class.java
                    )
                }
        } catch (e: Exception) {
            throw Exception(e)
        }
        // Reached only when the service returns no body, so an empty response yields null here
        // instead of an exception.
        return null
    }

    /**
     * 학습 완료 호출
     */
    suspend fun learn(user: User?, topicId: Int, lectureId: Int): TopicLearnInfoResponse {
        try {
            user ?: throw ApiNoResponseException()
            return service.learnTopic(
                user.sessionToken,
                user.id,
                268,
                topicId,
                lectureId
            )
                ?.let { input ->
                    gson.fromJson<TopicLearnInfoResponse>(
                        InputStreamReader(input.byteStream()),
                        TopicLearnInfoResponse::class.java
                    )
                } ?: throw ApiNoResponseException()
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    /**
     * 강의 리셋
     */
    suspend fun reset(user: User, topicId: Int): Result<Unit> {
        // Failures come back as a failed Result wrapping the cause instead of being thrown, and
        // the response body is never read.
        return try {
            service.resetTopic(user.sessionToken, user.id, 268, topicId)
            Result.success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(Exception(e))
        }
    }

    /**
     * 전체 토픽 리셋
     */
    suspend fun resetAll(user: User?) {
        // Runs on the IO dispatcher. This block's value, including the failed Result for a null
        // user, is discarded because the function returns Unit.
        withContext(Dispatchers.IO) {
            try {
                if (user == null) {
                    return@withContext Result.failure<Unit>(ApiNoResponseException())
                }
                service.resetAllTopics(
                    user.sessionToken,
                    user.id,
                    268
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
