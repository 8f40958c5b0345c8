package app.home.card

import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import kotlinx.coroutines.launch

class StartRoundErrorHandler(
    private val viewModel: HomeCardViewModel
) : (Throwable?) -> Unit {
    /**
     * Completion handlers cannot suspend, so continueRound is launched in viewModelScope instead.
     * A round that started goes on through the card state observer.
     */
    override fun invoke(error: Throwable?) {
        if (error == null) return
        viewModel.loadingState.value = CardCompletionState.LOADING
        viewModel.viewModelScope.launch {
            viewModel.continueRound()
        }
    }
}
