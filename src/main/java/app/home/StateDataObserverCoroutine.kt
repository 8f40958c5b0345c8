/*
 * Routes a card completion state to one of four results: the loading pager, continuing or starting
 * a round, the new-round animation, or the card pack pager. The pager work waits for the fragment
 * to be resumed. Every path reports to onStateObserved, except a null status on a day without a
 * refresh.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import android.view.View
import app.home.card.CardCompletionState
import app.home.card.continueRound
import app.home.card.StartRoundAction
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import kotlinx.coroutines.launch

suspend fun observeCardState(fragment: HomeFragment, status: CardCompletionState?) {
    fragment.binding.fab.visibility = View.GONE

    // LOADING is checked before the refreshed-today test, so it always wins.
    if (status == CardCompletionState.LOADING) {
        fragment.lifecycleScope.launchWhenResumed {
            setupLoadingAdapter(fragment)
        }
        fragment.onStateObserved()
        return
    }

    val viewModel = fragment.homeCardViewModel
    // On a refreshed day the status is ignored, and the round work runs in viewModelScope, not in
    // the fragment's scope.
    if (viewModel.isRefreshedToday()) {
        if (viewModel.isLatestLessonInProgress()) {
            viewModel.viewModelScope.launch {
                viewModel.continueRound()
            }
        } else {
            viewModel.viewModelScope.launch {
                StartRoundAction(viewModel)(this)
            }
        }
        fragment.onStateObserved()
        return
    } else {
        when (status) {
            null -> return
            CardCompletionState.LOADING_WITH_ANIMATION -> {
                // The round number is read now, before the coroutine waits for the resumed state.
                val upcomingRound = viewModel.upcomingRound
                fragment.lifecycleScope.launchWhenResumed {
                    showNewRoundLoading(fragment, upcomingRound)
                }
                fragment.onStateObserved()
                return
            }

            else -> viewModel.setUpcomingRound()
        }
    }
    fragment.lifecycleScope.launchWhenResumed {
        setupCardPackAdapter(fragment)
    }
    fragment.onStateObserved()
}
