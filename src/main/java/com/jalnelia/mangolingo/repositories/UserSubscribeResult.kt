/*
 * A result type for subscription lookups, which sets RepositoryResult's payload type to
 * UserSubscribe.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.UserSubscribe

class UserSubscribeResult(success: Boolean = false, result: UserSubscribe? = null, exception: Throwable? = null) : RepositoryResult<UserSubscribe>(success, result, exception)
