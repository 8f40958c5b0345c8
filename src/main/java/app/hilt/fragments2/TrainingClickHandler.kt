/*
 * Handles clicks on a training game item. A locked part shows a non-cancelable loading dialog,
 * logs the click and loads a rewarded ad. That ad's callback records the part as visited and loads
 * its practice. An unlocked part logs a start event named after the part's kind. If the training
 * carousel guide is done, practice loads at once. Otherwise the guide coroutine is launched from
 * the fragment's lifecycle scope with PartSelectedAction.
 */
package app.hilt.fragments2

import analytics2.Analytics
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads2.RewardedLoadCallback
import app.hilt.fragments2.TrainingGameListFragment.TrainingGameAdapter
import app.topic.BoosterTrainingGame
import app.ui.effects.createLoadingDialog
import carousel.ShowCarouselGuideCoroutine
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.carousel.CAROUSELTYPE

internal class TrainingClickHandler(
    private val part: BoosterTrainingGame,
    private val fragment: TrainingGameListFragment,
    private val callback: TrainingGameAdapter,
) : (View) -> Unit {
    override fun invoke(View: View) {
        if (part.locked) {
            // A detached fragment ignores the click entirely.
            val context = fragment.context ?: return
            fragment.loadingDialog = createLoadingDialog(context, isCancelable = false)

            val activity = fragment.activity ?: return
            // Unlocking through the ad records the visit via ReportPartViewed, which the unlocked
            // path below does not do.
            val adCallback = RewardAdCallback(fragment, ReportPartViewed(fragment, part, callback))
            RewardedAd.load(
                activity,
                fragment.getString(R.string.reward_training),
                AdRequest.Builder().build(),
                RewardedLoadCallback(adCallback)
            )
            Analytics.instance.logSuffixedEvent(
                "click",
                "ad_reward_training",
                bundleOf("part" to part.part.code)
            )

        } else {
            Analytics.instance.logEventWithSuffix(
                "start",
                when (part.part.ordinal) {
                    0b00 -> "voca_game"
                    0b01 -> "grammar_game"
                    0b10 -> "speaking_game"
                    0b11 -> "listening_game"
                    else -> throw NoWhenBranchMatchedException()
                },
            )

            val carouselStore = TrainingGameListFragment.carouselViewModelOf(fragment).carouselRepository
            val carouselType = CAROUSELTYPE.TRAINING
            // The store is checked on every click, so the guide keeps coming before practice until
            // the store reports TRAINING as done.
            if (!carouselStore.isDoneByType(carouselType)) {
                val partSelectedAction = PartSelectedAction(callback, part)
                // launchWhenStarted holds the guide until the fragment is started and cancels it
                // if the lifecycle is destroyed first.
                fragment.lifecycleScope.launchWhenStarted {
                    ShowCarouselGuideCoroutine(
                        activity = null,
                        fragment,
                        carouselType,
                        partSelectedAction,
                    ).invokeSuspend()
                }
            } else {
                callback.loadPractice(part.part)
            }
        }

    }
}
