/*
 * Carries a Boolean outcome through RepositoryResult, and @Keep stops shrinkers removing the
 * class.
 */
package com.jalnelia.mangolingo.repositories

import androidx.annotation.Keep

@Keep
class CheckEmailResult(success: Boolean = false, result: Boolean? = null, throwable: Throwable? = null) :
    RepositoryResult<Boolean>(success, result, throwable)
