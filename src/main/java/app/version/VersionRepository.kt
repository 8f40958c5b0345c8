/*
 * Fetches the server's minimum-version info as a Result. Any failure, including a null response,
 * becomes an ApiNoResponseException.
 */
package app.version

import com.jalnelia.mangolingo.data.entity.ServerInfo
import com.jalnelia.mangolingo.data.response.ServerInfoResponse
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.VersionApi

class VersionRepository {
    suspend fun getServerMinVersion(): Result<ServerInfo> {
        return runCatching {
            val response: ServerInfoResponse = VersionApi.getServerMinVersion()!!
            ServerInfo(response.key, response.valInt, response.valStr)
        }.recoverCatching {
            // Throwing inside recoverCatching returns a failure that holds the new exception
            // instead of letting it escape.
            throw ApiNoResponseException(it)
        }
    }
}
