/*
 * Fetches the server's minimum version through VersionApi, running the call on the IO dispatcher.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.rest.VersionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VersionRepository {
    suspend fun getServerMinVersion(): ServerInfoResult = withContext(Dispatchers.IO) {
        VersionApi.getServerMinVersion()
    }
}
