/*
 * Emits one Boolean that is true only when shouldShowAd passes and the recent reward pattern is
 * available.
 */
package app.ad.state

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel

class RewardRecentPatternCheck(private val viewModel: RewardedAdViewModel) {
    suspend operator fun invoke(collector: LiveDataScope<Boolean>) {
        val active = viewModel.subscriptionChecker.shouldShowAd()
        // The && skips the repository query when shouldShowAd returns false.
        collector.emit(active && viewModel.adRepository.isRewardRecentPatternAvailable())
    }
}
