/*
 * Carries a status String; the type argument String? lets the result itself be null.
 */
package com.jalnelia.mangolingo.repositories

class CheckUpTestStatusResult(success: Boolean = false, result: String? = null, throwable: Throwable? = null) :
    RepositoryResult<String?>(success, result, throwable)
