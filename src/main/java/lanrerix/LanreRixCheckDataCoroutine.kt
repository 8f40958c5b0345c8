/*
 * Once bookmarks are loaded and the subscription flag is true, this fills the fragment's list with
 * problems whose most recent answer was false; otherwise it asks the fragment to load problems. It
 * dismisses the loading dialog, detaches earlier rewarded-ad observers, builds a new adapter from
 * the filtered problems and bookmarks, and shows or hides the empty-state view.
 */
package lanrerix

import android.view.View
import app.splash.DispatchObserver
import app.userproblem.UserProblemRepository
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment

/**
 * Builds the list only once bookmarkList is loaded and isSubscribed is true; otherwise it loads
 * the problems first.
 */
internal suspend fun lanreRixCheckData(fragment: LanreRixFragment) {
    if (fragment.bookmarkList != null && fragment.isSubscribed) {
        fragment.loadingDialog?.dismiss()
        fragment.loadingDialog = null

        val userProblemInfos = UserProblemRepository.userProblems
        val currentList = mutableListOf<UserProblemInfo>()
        // Observers are removed first so that repeated calls do not stack observers on the same
        // LiveData.
        fragment.rewardedAdViewModel.value.lanreRixRewardedAdAvailable.removeObservers(fragment.viewLifecycleOwner)
        if (userProblemInfos.isNotEmpty()) {
            for (item in userProblemInfos) {
                val answerList = item.answerList

                // Keep only problems whose last answer was wrong
                val problem = answerList?.let {
                    // A null or empty list skips the item.
                    return@let if (it.lastOrNull() == false) item else null
                }

                problem?.let { currentList.add(it) }

            }
            // noItems is hidden whenever any stored problem exists, even if none passed the filter
            // and the list is empty.
            fragment.binding.noItems.visibility = View.GONE

            if (fragment.adapter != null) {
                fragment.adapter = null
            }

            // bookmarkList!! holds here because the outer check saw it as non-null.
            fragment.adapter = fragment.LanreRixAdapter(ArrayList(currentList), fragment.bookmarkList!!.toMutableList())
            fragment.binding.recycler.adapter = fragment.adapter

            fragment.rewardedAdViewModel.value.lanreRixRewardedAdAvailable.observe(
                fragment.viewLifecycleOwner, LanreRixVisibilityObserver(fragment, 1)
            )
        } else {
            fragment.binding.noItems.visibility = View.VISIBLE
        }

        // This observer is added in both branches; when there are no problems, it receives an
        // empty list.
        fragment.rewardedAdViewModel.value.lanreRixRewardedAdAvailable.observe(
            fragment.viewLifecycleOwner,
            DispatchObserver(currentList, fragment, 8),
        )
    } else {
        fragment.loadProblems()
    }
}
