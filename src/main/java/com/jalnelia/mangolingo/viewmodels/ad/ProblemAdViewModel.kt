/*
 * Decides whether the retry-exercise ad offer appears on the problem screen. Every path first
 * checks that the user should see ads at all, then checks what the ad repository has available.
 * The init coroutine sets the LiveData once, and hideRetryExercise can later force it to false.
 */
package com.jalnelia.mangolingo.viewmodels.ad

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ad2.AdRepository
import app.subscription.SubscriptionRepository
import app.usecase.ad.ShouldShowAdUseCase
import app.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProblemAdViewModel(
    userRepository: UserRepository,
    subscribeRepository: SubscriptionRepository,
    private val adRepository: AdRepository
) :
    ViewModel() {
    private val subscriptionChecker = ShouldShowAdUseCase(userRepository, subscribeRepository)

    init {
        // Dispatched (not Main.immediate), so the body runs after construction, once
        // retryExerciseState below is initialized.
        viewModelScope.launch(Dispatchers.Main) {
            retryExerciseState.value =
                subscriptionChecker.shouldShowAd() && adRepository.isProblemAdAvailable()
        }
    }

    /**
     * This check also returns true when only the retry-exercise reward is available, unlike the
     * LiveData value set in init. Because of &&, neither repository availability check runs when
     * shouldShowAd is false.
     */
    suspend fun shouldShowRetryExercise(): Boolean {
        return subscriptionChecker.shouldShowAd() && (adRepository.isProblemAdAvailable() || adRepository.isRetryExerciseRewardAvailable())
    }

    private val retryExerciseState = MutableLiveData<Boolean>()
    val isRetryExercise: LiveData<Boolean>
        get() = retryExerciseState

    fun hideRetryExercise() {
        retryExerciseState.value = false
    }
}
