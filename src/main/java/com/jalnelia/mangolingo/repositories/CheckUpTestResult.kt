/*
 * Carries a CheckUpTestInfo through RepositoryResult; by default it is unsuccessful, with no
 * value.
 */
package com.jalnelia.mangolingo.repositories

class CheckUpTestResult(success: Boolean = false, result: CheckUpTestInfo? = null, throwable: Throwable? = null) :
    RepositoryResult<CheckUpTestInfo>(success, result, throwable)
