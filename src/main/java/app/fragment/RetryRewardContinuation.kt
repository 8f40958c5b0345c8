/*
 * Handles a retry tap on the training game result screen: it logs the restart, then either starts
 * loading a rewarded ad behind a loading dialog or goes straight to observing practice requests.
 */
package app.fragment

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads2.RewardedLoadCallback
import analytics2.Analytics
import app.topic.BoosterTrainingGame
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R

internal fun TrainingGameResultFragment.retryReward(withAd: Boolean, game: BoosterTrainingGame) {
    // If reading practiceRequestVm or part throws, the retry stops here, before any event is
    // logged.
    if (runCatching { practiceRequestVm; part }.isFailure) return

    val tiaManager = Analytics
    Analytics.logEventWithSuffix("click", "restart_training_game")
    Analytics.logEventWithSuffix("click", "restart_${getPartAnalyticsName()}")

    if (withAd) {
        // 광고 버튼 누른 경우 로딩 다이얼로그 출력
        lifecycleScope.launchWhenResumed {
            showLoadingDialogIfNeeded()
        }

        activity?.let {
            RewardedAd.load(it, getString(R.string.reward_training), AdRequest.Builder().build(),
                RewardedLoadCallback(adListener)
            )

            // Logged only when an activity exists, right after the ad load request, and tagged
            // with the game's part code.
            tiaManager.logSuffixedEvent("click", "ad_reward_training", bundleOf("part" to game.part.code))
        }
    } else {
        observePracticeRequests()
    }
}
