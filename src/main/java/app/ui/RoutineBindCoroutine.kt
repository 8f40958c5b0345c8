/*
 * Wires the routine card's view to its view models. It sizes the title, then subscribes observers
 * for loading state, the native-ad and rewarded-ad checks, errors and the timer sheet's ad result.
 * Every subscription uses viewLifecycleOwner, so run must be called while the fragment has a view,
 * and all the observers stop along with that view.
 */
package app.ui

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.home.card.SwitchRoundAction
import kotlinx.coroutines.launch
import app.ad.state.ShouldShowNativeWelbeVelCheck
import app.observers.ObserverRouter as AdStatusObserver
import app.observers.ObserverDispatcher2 as ErrorEventObserver
import app.observers.LiveDataObserver as RewardedAdStatusObserver
import app.ui.StateObserver as LoadingStateObserver

class RoutineBindCoroutine(private val owner: CardWelbeVelFragment) {

    fun run() {
        app.util.TextSizeUtils.applyTextSize(owner.binding.routineTitle, 32)

        owner.homeCardViewModel.loadingState.observe(owner.viewLifecycleOwner, LoadingStateObserver(owner, 1))
        // The liveData builder runs its block only once it is observed, so both ad checks start
        // when the view's lifecycle becomes active.
        owner.adViewModel.let { liveData<Boolean> { ShouldShowNativeWelbeVelCheck(it)(this) }.observe(owner.viewLifecycleOwner, AdStatusObserver(owner, 7)) }
        owner.rewardedAdViewModel.let { liveData<Boolean> { emit(it.isNextRoutineAvailable()) }.observe(owner.viewLifecycleOwner, RewardedAdStatusObserver(owner, 4)) }
        owner.homeCardViewModel.errorEvent.observe(owner.viewLifecycleOwner, ErrorEventObserver(owner, 7))
        // The timer sheet's rewarded ad unlocks the next routine: it starts now, as its button does once the wait is over.
        owner.homeCardViewModel.routineAdResult.observe(owner.viewLifecycleOwner) { result ->
            if (result?.first == true && result.second) {
                owner.childSheetShown = true
                // Launched in viewModelScope rather than the view's scope, so the round switch
                // finishes even if the view goes away first.
                owner.homeCardViewModel.let { model -> model.viewModelScope.launch { SwitchRoundAction(model.upcomingRound, model, true)(this) } }
            }
        }
    }
}
