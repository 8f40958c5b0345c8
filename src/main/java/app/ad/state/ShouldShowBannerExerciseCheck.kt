/*
 * Emits one Boolean that is true only when shouldShowAd passes and the exercise banner is
 * available.
 */
package app.ad.state

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.ad.AdViewModel

class ShouldShowBannerExerciseCheck(private val viewModel: AdViewModel) {
    suspend operator fun invoke(collector: LiveDataScope<Boolean>) {
        val subscriptionActive = viewModel.subscriptionChecker.shouldShowAd()
        // The && skips the repository query when shouldShowAd returns false.
        collector.emit(subscriptionActive && viewModel.adRepository.isBannerExerciseAvailable())
    }
}
