/*
 * Observes the sub-topic view model's topicInfo and subTopicProgress with the view lifecycle
 * owner, so both observers are removed when the view is destroyed. It must be called only while
 * the fragment has a view.
 */
package app.hilt.fragments2

import app.injection.ProfileObserver
import app.profile.fragments.FragmentObserver

internal class SubTopicLiveDataObserver(
    private val subTopicFragment: SubTopicListFragment,
) {
    fun invokeSuspend() {
        SubTopicListFragment.subTopicViewModelOf(subTopicFragment).topicInfo.observe(subTopicFragment.viewLifecycleOwner, ProfileObserver(subTopicFragment, 15))
        SubTopicListFragment.subTopicViewModelOf(subTopicFragment).subTopicProgress.observe(subTopicFragment.viewLifecycleOwner, FragmentObserver(subTopicFragment, 9))
    }

}
