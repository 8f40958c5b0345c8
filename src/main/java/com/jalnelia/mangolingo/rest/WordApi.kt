/*
 * Looks up a word for a given language through its own Retrofit client, built on a separate
 * word-service base URL, and parses the reply into a WordResponse on the IO dispatcher.
 */
package com.jalnelia.mangolingo.rest

import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.WordResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WordApi {
    private val authenticationService: AllApiService =
        getRetrofit("http://words.example:4567/api/word/").create(AllApiService::class.java)

    suspend fun getWord(wrd: String, language: String): WordResponse {
        return withContext(Dispatchers.IO) {
            val result = authenticationService.lookupWord(wrd, 268, language)
            // A null reply becomes ApiNoResponseException, so callers get an exception rather than
            // a null result.
            if (result == null) throw ApiNoResponseException()

            gson.fromJson(result, WordResponse::class.java)
        }
    }
}
