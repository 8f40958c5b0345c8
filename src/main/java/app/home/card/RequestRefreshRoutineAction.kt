/*
 * Clears welbeVelItems when isRefreshedToday is true, then always runs checkCardPack(false).
 */
package app.home.card

import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import kotlinx.coroutines.CoroutineScope

class RequestRefreshRoutineAction(
    private val viewModel: HomeCardViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.isRefreshedToday()) {
            viewModel.welbeVelItems.value = null
        }
        viewModel.checkCardPack(false)
    }
}
