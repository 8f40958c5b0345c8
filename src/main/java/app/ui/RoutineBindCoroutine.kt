package app.ui

import androidx.lifecycle.liveData
import app.observers.AdStatusObserver
import app.observers.ErrorEventObserver
import app.observers.RewardedAdStatusObserver

class RoutineBindCoroutine(private val owner: CardWelbeVelFragment) {

    fun run() {
        app.util.TextSizeUtils.applyTextSize(owner.binding.routineTitle, 32)

        // Every observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed, even if the fragment instance survives.
        owner.homeCardViewModel.loadingState.observe(owner.viewLifecycleOwner, LoadingStateObserver(owner, 1))
        // The liveData block runs the suspending check when first observed and emits one Boolean.
        owner.adViewModel.let { liveData<Boolean> { emit(it.shouldShowNativeWelbeVel()) }.observe(owner.viewLifecycleOwner, AdStatusObserver(owner, 7)) }
        owner.rewardedAdViewModel.let { liveData<Boolean> { emit(it.isNextRoutineAvailable()) }.observe(owner.viewLifecycleOwner, RewardedAdStatusObserver(owner, 4)) }
        owner.homeCardViewModel.errorEvent.observe(owner.viewLifecycleOwner, ErrorEventObserver(owner, 7))
    }
}
