package app.home.card

import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import kotlinx.coroutines.launch

// 작업이 끝나면 오류 여부와 상관없이 로딩 상태로 바꾸고 라운드를 이어서 진행
class StartRoundErrorHandler(
    private val viewModel: HomeCardViewModel
) : (Throwable?) -> Unit {
    /**
     * Completion handlers cannot suspend, so continueRound is launched in viewModelScope instead.
     */
    override fun invoke(error: Throwable?) {
        viewModel.loadingState.value = CardCompletionState.LOADING
        viewModel.viewModelScope.launch {
            viewModel.continueRound()
        }
    }
}
