/*
 * Loads the current round with a completion check and no animation; StartRoundErrorHandler gets
 * the job's outcome, including any failure.
 */
package app.home.card

import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import kotlinx.coroutines.CoroutineScope

class StartRoundAction(
    private val viewModel: HomeCardViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadCurrentRoundAsync(
            checkCardCompletion = true,
            animated = false
        ).invokeOnCompletion(StartRoundErrorHandler(viewModel))
    }
}
