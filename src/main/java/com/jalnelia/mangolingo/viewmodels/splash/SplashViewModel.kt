/*
 * Holds splash-screen state: an ordered list of TimedTask commands, a progress percentage and a
 * ready flag, plus saved-state writes that mark steps of the start flow. addCommandFirst puts a
 * command ahead of those already queued, and forEachCommand visits them in list order.
 */
package com.jalnelia.mangolingo.viewmodels.splash

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import splash.TimedTask
import kotlinx.coroutines.Job
import onboarding.OnBoardingStore

class SplashViewModel(
    val handle: SavedStateHandle,
    private val onBoardingRepository: OnBoardingStore
) : ViewModel() {

    var loadingJob: Job? = null
    val commands = arrayListOf<TimedTask>()

    val progress = MutableLiveData<Int>()
    val isReady = MutableLiveData(false)

    fun saveState(key: String, bundle: Bundle = Bundle()) {
        // Replaces any bundle already stored under key; navigateTo passes the default empty
        // Bundle.
        handle[key] = bundle
    }

    /**
     * Marks a step of the start flow as reached: its key appears in saved state, which the splash
     * commands observe.
     */
    fun navigateTo(key: String) = saveState(key)

    fun forEachCommand(action: (TimedTask) -> Unit) = commands.forEach(action)

    fun addCommand(cmd: TimedTask) {
        commands.add(cmd)
    }

    fun addCommandFirst(command: TimedTask) {
        commands.add(0, command)
    }

    fun setProgress(percent: Int) {
        progress.value = percent
    }

    companion object {
        /**
         * Lets Java callers reach navigateTo as a static method.
         */
        @JvmStatic
        fun navigateTo(model: SplashViewModel, key: String) = model.navigateTo(key)
    }
}
