/*
 * Moves the home card to targetRound, doing nothing when it is already current. A target one past
 * the fetched round loads a new round only if that round's card was completed today. Any earlier
 * target from 1 up is saved and rechecked.
 */
package app.home.card

import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import kotlinx.coroutines.CoroutineScope

class SwitchRoundAction(
    private val targetRound: Int,
    private val viewModel: HomeCardViewModel,
    private val animated: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null currentRound is treated as unknown, so the switch goes on.
        if (viewModel.currentRound.value != null && targetRound == viewModel.currentRound.value) {
            return
        }

        val currentRound = viewModel.fetchCurrentRound()
        val targetRound = targetRound

        // Example: with current round 3, target 4 checks card 3 and target 2 is saved. Targets 0
        // or 5 do nothing.
        if (targetRound == currentRound + 1) {
            // 다음 라운드로 이동할 경우
            val currentRoundCard = viewModel.cardPackRepository.getCardById(currentRound)
            val currentCompletionState =
                viewModel.getRoundState(currentRoundCard)
            if (currentCompletionState == CardCompletionState.COMPLETED_IN_TODAY) {
                viewModel.loadCurrentRoundAsync(animated = animated)
            }
        } else if (targetRound in 1..currentRound) {
            // 라운드 이동
            viewModel.saveCurrentRound(targetRound)
            viewModel.checkCardPack()
        }
    }
}
