/*
 * Works out whether three rewarded-ad offers may be shown: lanre-rix, bookmark and routine. Each
 * offer's value is computed once, in a coroutine started when the ViewModel is built, and only
 * when the user should see ads. The class also forwards rewarded-ad loading to adLoader and holds
 * a callback that screens set for when a reward finishes. It also turns the LiveData output of
 * NextRoutineAvailableCheck into a single suspend answer.
 */
package com.jalnelia.mangolingo.viewmodels.ad

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.ad.state.NextRoutineAvailableCheck
import app.ad2.AdRepository
import app.ads2.AdCallback
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo
import kotlinx.coroutines.flow.first
import app.subscription.SubscriptionRepository
import app.usecase.ad.ShouldShowAdUseCase
import app.user.UserRepository
import menu.update.MenuUpdateRepository
import kotlinx.coroutines.launch

class RewardedAdViewModel(
    userRepository: UserRepository,
    subscribeRepository: SubscriptionRepository,
    val visitRepository: MenuUpdateRepository,
    val adRepository: AdRepository,
) :
    ViewModel() {
    val subscriptionChecker = ShouldShowAdUseCase(userRepository, subscribeRepository)

    /**
     * The value stays null until the launched check finishes, and observers see nothing before
     * then. viewModelScope runs on Main.immediate and is cancelled when the ViewModel is cleared,
     * which drops a result that is still pending.
     */
    val lanreRixRewardedAdAvailable = MutableLiveData<Boolean>().apply {
        viewModelScope.launch {
            value =
                subscriptionChecker.shouldShowAd() && adRepository.isLanreRixRewardAvailable()
        }
    }
    val isLanreRixRewardedAdAvailable: LiveData<Boolean>
        get() = lanreRixRewardedAdAvailable

    val bookmarkRewardedAdAvailable = MutableLiveData<Boolean>().apply {
        viewModelScope.launch {
            value =
                subscriptionChecker.shouldShowAd() && adRepository.isBookmarkRewardAvailable()
        }
    }
    val isBookmarkRewardedAdAvailable: LiveData<Boolean>
        get() = bookmarkRewardedAdAvailable

    val routineRewardedAdAvailable = MutableLiveData<Boolean>().apply {
        viewModelScope.launch {
            value =
                subscriptionChecker.shouldShowAd() && adRepository.isRoutineRewardAvailable()
        }
    }
    val isRoutineRewardedAdAvailable: LiveData<Boolean>
        get() = routineRewardedAdAvailable

    val rewardCountMap = HashMap<Int, Int>()

    /** Loads the rewarded ads the screens ask for by name. */
    val adLoader = RewardedAdLoader()

    fun loadRewardedAd(context: Context, name: String, callback: AdCallback) = adLoader.load(context, name, callback)

    /** What a screen runs once a rewarded ad has unlocked a sub topic. */
    var onRewardedFinish: ((SubTopicInfo) -> Unit)? = null
        private set

    /**
     * This replaces any earlier block, and because the setter is private it is the only way to set
     * onRewardedFinish from outside the class.
     */
    fun setOnRewardedFinish(block: (SubTopicInfo) -> Unit) {
        onRewardedFinish = block
    }

    /** The first answer of [NextRoutineAvailableCheck]: whether the next routine may start now. */
    suspend fun isNextRoutineAvailable(): Boolean =
        liveData<Boolean> { NextRoutineAvailableCheck(this@RewardedAdViewModel)(this) }.asFlow().first()
}
