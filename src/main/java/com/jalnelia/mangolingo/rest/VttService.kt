/*
 * Retrofit call that downloads the named file, resolved relative to the base URL, as a raw body.
 */
package com.jalnelia.mangolingo.rest

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface VttService {
    @GET("{file_name}")
    suspend fun getFile(@Path("file_name") name: String?): ResponseBody
}
