/*
 * Repository result carrying server info, with progress left at zero.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.ServerInfo

class ServerInfoResult(
    success: Boolean = false,
    info: ServerInfo? = null,
    throwable: Throwable? = null
) : RepositoryResult<ServerInfo>(success, info, throwable)
