/*
 * Declares the contract for loading, refreshing, saving and resetting a user's subscription, with
 * fetch and refresh reported as Result values.
 */
package app.subscription

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.UserSubscribe

interface SubscriptionRepository {
    fun reset()
    suspend fun fetchSubscription(user: User): Result<UserSubscribe>
    suspend fun refreshSubscription(user: User): Result<UserSubscribe>
    suspend fun saveSubscription(userSubscribe: UserSubscribe)
}
