/*
 * Marks a rewarded ad as used for the screen that opened WatchAdMessageFragment.
 * RewardedAdViewModel is taken from an ancestor fragment, so this fragment shares that ancestor's
 * instance. The availability flag that gets cleared is chosen by the args_fragment_name argument.
 */
package app.listener

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.bookmark2.BookmarkListFragment
import com.jalnelia.mangolingo.fragments.ad.WatchAdMessageFragment
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel

internal fun WatchAdMessageFragment.watchAdReward() {
    val topViewModelParentFragment = if (arguments != null) {
        var parentFragment: Fragment = this@watchAdReward
        val levelOfParentFragment = requireArguments().getInt("args_parent_level")
        // Climbs args_parent_level parents, so 0 keeps this fragment and 2 reaches the
        // grandparent. requireParentFragment throws if the chain is shorter.
        repeat(levelOfParentFragment) {
            parentFragment = parentFragment.requireParentFragment()
        }
        parentFragment
    } else {
        requireParentFragment()
    }
    rewardedAdViewModel = ViewModelProvider(topViewModelParentFragment)[RewardedAdViewModel::class.java]

    // An absent or unlisted name leaves every flag unchanged.
    when (arguments?.getString("args_fragment_name")) {
        "LanreRixFragment" -> {
            rewardedAdViewModel.lanreRixRewardedAdAvailable.value = false
        }
        BookmarkListFragment::class.java.simpleName -> {
            rewardedAdViewModel.bookmarkRewardedAdAvailable.value = false
        }
        "ReviewOverviewFragment" -> {
            rewardedAdViewModel.routineRewardedAdAvailable.value = false
        }
    }
}
