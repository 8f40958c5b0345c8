package com.jalnelia.mangolingo.viewmodels.ad

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.ad.state.ShouldShowNativeTaskResultCheck
import app.ad2.AdRepository
import app.subscription.SubscriptionRepository
import app.usecase.ad.ShouldShowAdUseCase
import app.user.UserRepository

class AdViewModel(
    userRepository: UserRepository,
    subscribeRepository: SubscriptionRepository,
    val adRepository: AdRepository
) :
    ViewModel() {
    val subscriptionChecker = ShouldShowAdUseCase(userRepository, subscribeRepository)

    /**
     * The subscription check runs first. Because of &&, interstitial availability is asked only
     * when ads should be shown at all.
     */
    suspend fun shouldShowInterstitialTaskDone() =
        subscriptionChecker.shouldShowAd() && adRepository.isInterstitialAvailable()

    /** Whether the result screen shows its ad card (ads on): the task-result native ad, or the in-house premium card in its place. */
    suspend fun shouldShowNativeAd() = subscriptionChecker.shouldShowAd()

    fun getRewardedAdLiveData(): LiveData<Boolean> = liveData { ShouldShowNativeTaskResultCheck(this@AdViewModel)(this) }
}
