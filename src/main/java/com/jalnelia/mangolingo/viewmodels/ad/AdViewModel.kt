package com.jalnelia.mangolingo.viewmodels.ad

import androidx.lifecycle.ViewModel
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
}
