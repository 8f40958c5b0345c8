/*
 * Emits one Boolean into a LiveData builder scope by combining the ad repository's routine flag,
 * the ad check and the stored next routine time.
 */
package app.ad.state

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel

class NextRoutineAvailableCheck(private val viewModel: RewardedAdViewModel) {
    suspend operator fun invoke(collector: LiveDataScope<Boolean>) {
        val timeExpired = System.currentTimeMillis() >= viewModel.visitRepository.nextRoutineTime()
        if (!viewModel.adRepository.isRoutineAvailable()) {
            collector.emit(true)
        } else {
            val subscriptionActive = viewModel.subscriptionChecker.shouldShowAd()
            // For example, shouldShowAd true with the time not yet reached emits false, and any
            // other combination emits true.
            collector.emit(!subscriptionActive || timeExpired)
        }
    }
}
