/*
 * Refreshes the user's subscription and reports whether its resolved subscribe state is entitled.
 */
package usecase.user

import app.subscription.SubscriptionRepository
import app.user.UserRepository
import com.jalnelia.mangolingo.db.resolveSubscribeState
import app.util.onSuccess

class GetUserSubscribeValidUseCase(
    private val userRepository: UserRepository,
    private val userSubscribeRepository: SubscriptionRepository,
) {
    suspend operator fun invoke(): Boolean {
        val user = userRepository.getUser()
        val userSubscribeInfo = userSubscribeRepository.refreshSubscription(user).also {
            // A result that fails the onSuccess check returns false here, so the non-null
            // assertion below only sees a present value.
            if (!it.onSuccess(null)) return false
        }.getOrNull()!!
        return userSubscribeInfo.resolveSubscribeState().isEntitled()
    }
}
