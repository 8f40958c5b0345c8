/*
 * Asks the shared service for server info on the IO dispatcher and deserializes the whole response
 * into ServerInfoResponse with gson.
 */
package com.jalnelia.mangolingo.rest

import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.ServerInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VersionApi {
    private val service = allApiService

    suspend fun getServerMinVersion(): ServerInfoResponse = withContext(Dispatchers.IO) {
        gson.fromJson(service.getServerInfo(), ServerInfoResponse::class.java)
    }
}
