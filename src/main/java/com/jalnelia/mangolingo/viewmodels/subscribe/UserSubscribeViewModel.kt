/*
 * Exposes the current user's subscription state to screens as LiveData. Each method builds a new
 * liveData block that asks the repository to refresh the current user's subscription and emits a
 * value derived from the result. The work starts once the LiveData has an active observer. A
 * current user must exist, because getCurrentUser() is unwrapped with !!.
 */
package com.jalnelia.mangolingo.viewmodels.subscribe

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.VocInfo
import com.jalnelia.mangolingo.db.resolveSubscribeState
import product.ProductRepository
import app.subscription.SubscriptionRepository
import app.user.UserRepository
import app.util.onSuccess
import voc.VocType
import brirobex.VocRepository
import com.jalnelia.mangolingo.db.UserSubscribe
import dranoria.checkUserSubscribeVoc
import dranoria.refreshSubscribeInfo

class UserSubscribeViewModel(
    val subscribeRepository: SubscriptionRepository,
    val userRepository: UserRepository,
    private val vocRepository: VocRepository,
    private val productRepository: ProductRepository
) : ViewModel() {
    fun findVocInfo(type: VocType): VocInfo = vocRepository.getVocInfo(type)

    fun isValidSubscribeInfo(): LiveData<Boolean> {
        return liveData(viewModelScope.coroutineContext) {
            val result = subscribeRepository.refreshSubscription(userRepository.getCurrentUser()!!)
            // Only a successful refresh carries subscription data to check
            val validation = if (result.onSuccess(null)) {
                // A successful result holds a value, so !! only unwraps it here; entitlement is
                // read from the resolved subscribe state.
                result.getOrNull()!!.resolveSubscribeState().isEntitled()
            } else {
                false
            }
            emit(validation)
        }
    }

    /** The subscription from the server, retried on network errors (once after a purchase). */
    fun getSubscribeInfo(isAfterPurchase: Boolean = false): LiveData<Result<UserSubscribe>> =
        liveData { refreshSubscribeInfo(this@UserSubscribeViewModel, isAfterPurchase) }

    /**
     * Emission is left to checkUserSubscribeVoc, which receives this ViewModel as its context.
     */
    fun subscribeVoc(): LiveData<Boolean?> = liveData { checkUserSubscribeVoc(this@UserSubscribeViewModel) }

    /** The payment state of the user's subscription on the server (1 = paid). */
    fun subscriptionStatus(): LiveData<Result<Int>> = liveData {
        // Result.map passes a failed refresh through as the same failure and converts only a
        // success to its paymentState.
        emit(subscribeRepository.refreshSubscription(userRepository.getCurrentUser()!!).map { it.paymentState })
    }
}
