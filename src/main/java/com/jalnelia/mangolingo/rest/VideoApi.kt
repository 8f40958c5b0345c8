/*
 * Fetches a video's info on the IO dispatcher through the shared AllApiService and turns the first
 * entry of the reply's "videos" array into a VideoResponse with the shared gson instance, throwing
 * ApiNoResponseException when the reply is null or lacks that key.
 */
package com.jalnelia.mangolingo.rest

import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.VideoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoApi {
    private val apiService: AllApiService = allApiService

    suspend fun getVideoInfo(videoId: Int) : VideoResponse {
        return withContext(Dispatchers.IO) {
            val result = apiService.getVideoInfo(268, videoId)
            if (result == null || !result.has("videos")) throw ApiNoResponseException()

            val response = result["videos"].asJsonArray.get(0)
            gson.fromJson(response, VideoResponse::class.java)
        }
    }
}
