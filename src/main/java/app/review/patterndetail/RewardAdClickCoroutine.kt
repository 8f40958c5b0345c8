/*
 * Handles the reward-ad click. When rewarded is true, it shows a loading dialog, logs the click
 * and loads a rewarded ad whose result goes to fragment.adListener. Otherwise, including when it
 * is null, it starts the revisit lesson directly. The three-argument constructor ignores its
 * continuation.
 */
package app.review.patterndetail

import kotlin.coroutines.Continuation

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.CoroutineScope
import app.ads2.RewardedLoadCallback
import analytics2.Analytics
import app.ui.effects.createLoadingDialog

internal class RewardAdClickCoroutine(
    private val rewarded: Boolean?,
    private val fragment: SampleSentencesFragment,
) : suspend (CoroutineScope) -> Unit {
    /** The form the click dispatcher launches. */
    constructor(rewarded: Boolean?, fragment: SampleSentencesFragment, unused: Continuation<*>?) : this(rewarded, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        if (rewarded == true) {
            // A null context skips everything, including the dialog.
            fragment.context?.let { context ->
                fragment.dialog = createLoadingDialog(context, false)
                Analytics.logEventWithSuffix("click_ad", "reward_recent_pattern")
                // A null activity leaves the dialog created and the event logged, but loads no ad.
                fragment.activity?.let {
                    // The ad unit id is the same reward_recent_pattern string that
                    // OnRewardedLessonCoroutine sends as args_unit_id.
                    RewardedAd.load(
                        it,
                        fragment.getString(R.string.reward_recent_pattern),
                        AdRequest
                            .Builder()
                            .build(),
                        RewardedLoadCallback(
                            callback = fragment.adListener,
                        ),
                    )
                }
            }
        } else {
            fragment.startRevisitLesson() // 광고 없이 레슨 실행
        }
    }
}
