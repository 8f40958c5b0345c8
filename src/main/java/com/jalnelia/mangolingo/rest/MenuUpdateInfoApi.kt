/*
 * Asks the injected service for update counts, sending beginTime as recentLessonTimeStamp and
 * endTime as wrongAnswerTimeStamp, and maps the reply onto ReviewLibraryUpdatedItemCountResponse.
 */
package com.jalnelia.mangolingo.rest

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.ReviewLibraryUpdatedItemCountResponse

class MenuUpdateInfoApi(private val service: AllApiService) {
    @Throws(ApiNoResponseException::class)
    suspend fun getReviewLibraryUpdatedItemCount(user: User, beginTime: Long?, endTime: Long?): ReviewLibraryUpdatedItemCountResponse {
        return try {
            val jsonObject = service.countLatestActivity(user.sessionToken, user.id, 268, recentLessonTimeStamp = beginTime, wrongAnswerTimeStamp = endTime)
            jsonObject.run {
                // One of the two counts is enough to proceed; a null reply has neither and throws.
                if (this?.has("lesson_history_count") != true && this?.has("wrong_answer_count") != true)  throw ApiNoResponseException()
                gson.fromJson(this, ReviewLibraryUpdatedItemCountResponse::class.java)
                    ?: throw ApiNoResponseException()
            }
        } catch (e: Exception) {
            // Every failure, including the ApiNoResponseException thrown above, reaches the caller
            // wrapped in a plain Exception.
            throw Exception(e)
        }
    }
}
