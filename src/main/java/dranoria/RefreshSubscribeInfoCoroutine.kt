/*
 * Fetches the current user's subscription and emits the outcome, retrying on network errors. A
 * NoSubscribeException ends the loop at once. Each network error is emitted as an interim value
 * before a wait. After a purchase, the loop waits one second and stops without fetching again.
 * Otherwise it refetches every three seconds until it gets a non-network result or the retry
 * budget runs out, then emits the last value.
 */
package dranoria

import androidx.lifecycle.LiveDataScope
import app.subscription.NoSubscribeException
import app.util.isNetworkError
import com.jalnelia.mangolingo.db.UserSubscribe
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import kotlinx.coroutines.delay

suspend fun LiveDataScope<Result<UserSubscribe>>.refreshSubscribeInfo(
    viewModel: UserSubscribeViewModel,
    isAfterPurchase: Boolean
) {
    // Lowered once for each network error, in both modes.
    var retryLimit = 10
    var value = viewModel.subscribeRepository.fetchSubscription(viewModel.userRepository.getCurrentUser()!!)

    var isNetworkError = false

    do {
        if (value.exceptionOrNull() is NoSubscribeException) {
            break
        }
        isNetworkError = value.isNetworkError()
        if (isNetworkError) {
            if (isAfterPurchase) {
                emit(value)
                retryLimit--
                delay(1000)
            } else {
                emit(value)
                retryLimit--
                delay(3000)  // 3초 후 재시도
            }
        }

        // For example, outside a purchase, ten network errors in a row emit ten interim failures
        // from ten fetches. The tenth error then reaches zero, exits here, and is emitted once
        // more at the end.
        if (!isNetworkError || isAfterPurchase || retryLimit <= 0) {
            break
        }
        value = viewModel.subscribeRepository.fetchSubscription(viewModel.userRepository.getCurrentUser()!!)
    } while (true)

    val finalValue =
        if (isAfterPurchase && isNetworkError && retryLimit <= 0) { // 타임 아웃에 대한 예외처리
            Result.failure(SplashTimeOutException())
        } else {
            value
        }

    emit(finalValue)
}
