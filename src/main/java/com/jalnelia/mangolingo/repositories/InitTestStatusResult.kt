/*
 * Result wrapper whose payload is a status String; its defaults mean failure.
 */
package com.jalnelia.mangolingo.repositories

class InitTestStatusResult(
    success: Boolean = false,
    status: String? = null,
    error: Throwable? = null
) : RepositoryResult<String>(success, status, error)
