/*
 * Handles a tap on the rewarded-ad prompt. It creates a loading dialog, logs a click event tagged
 * by the screen that opened the prompt, then requests a rewarded ad whose load result goes to the
 * fragment's adListener.
 */
package app.listener

import android.view.View
import app.ads2.RewardedLoadCallback
import analytics2.Analytics
import app.bookmark2.BookmarkListFragment
import app.ui.effects.createLoadingDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.fragments.ad.WatchAdMessageFragment

class WatchAdClickListener(private val fragment: WatchAdMessageFragment) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        // Skipped when the fragment has no context, which leaves loadingDialog unchanged.
        fragment.context?.let { fragment.loadingDialog = createLoadingDialog(it, false) }

        val name = fragment.arguments?.getString("args_fragment_name")
        // Only these three screen names log an event; any other or missing name logs nothing but
        // still goes on to the ad load.
        if (name == "LanreRixFragment") {
            Analytics.logEventWithSuffix("click", "ad_reward_lanrerix")
        } else if (name == BookmarkListFragment::class.java.simpleName) {
            Analytics.logEventWithSuffix("click", "ad_reward_bookmark")
        } else if (name == "ReviewOverviewFragment") {
            Analytics.logEventWithSuffix("click", "ad_reward_routine_result")
        }

        // No load starts unless activity, arguments and a unit id are all present.
        fragment.activity?.let { activity ->
            fragment.arguments?.let { bundle ->
                bundle.getString("args_unit_id")?.let { rewardId ->
                    RewardedAd.load(
                        activity, rewardId, AdRequest.Builder().build(),
                        RewardedLoadCallback(fragment.adListener)
                    )
                }
            }
        }
    }
}
