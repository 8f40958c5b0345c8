/*
 * Decides whether ads are shown by refreshing the current user's subscription and resolving its
 * state. Ads are shown unless the refresh succeeds and the resolved state is entitled, so a failed
 * refresh counts as not subscribed.
 */
package app.usecase.ad

import com.jalnelia.mangolingo.db.resolveSubscribeState
import app.subscription.SubscriptionRepository
import app.user.UserRepository
import app.util.onSuccess
class ShouldShowAdUseCase(
    val userRepository: UserRepository,
    val subscribeRepository: SubscriptionRepository,
) {
    suspend fun shouldShowAd(): Boolean {
        val user = userRepository.getCurrentUser()!!
        val result = subscribeRepository.refreshSubscription(user)
        var isSubscribed = false
        if (result.onSuccess(null)) {
            val userSubscribe = result.getOrNull()!!
            isSubscribed = userSubscribe.resolveSubscribeState().isEntitled()
        }
        return !isSubscribed
    }
}
