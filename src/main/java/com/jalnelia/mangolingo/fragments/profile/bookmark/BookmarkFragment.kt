/*
 * Shows the saved-items screen as a tab strip over a ViewPager2, with one page per bookmark type,
 * each page a list fragment that gets its type through its arguments. onCreateView builds two
 * lists that are matched by index: the tab titles and the bookmark types. It then wires them to
 * the pager through the adapter and a TabLayoutMediator. Stopping the screen launches a menu-check
 * coroutine in the activity-scoped library view model's scope. Resuming logs a screen view.
 */
package com.jalnelia.mangolingo.fragments.profile.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import binding.autoCleared
import app.bookmark.BookmarkAdRewardObserver
import app.bookmark.HiltBookmarkFragment
import app.bookmark2.BookmarkListFragment as BookmarkItemFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnelia.mangolingo.R
import app.profile.coroutine.BookmarkMenuCheckCoroutine
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.databinding.FragmentBookmarkBinding
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel
import kotlinx.coroutines.launch
import analytics2.Analytics

class BookmarkFragment : HiltBookmarkFragment() {
    private var binding by autoCleared<FragmentBookmarkBinding>()
    private val libraryMenuViewModel: LibraryMenuViewModel by activityViewModels()
    private val rewardedAdViewModel: RewardedAdViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentBookmarkBinding.inflate(inflater)

        // The toolbar's back icon is tinted, and tapping it pops the navigation back stack instead
        // of finishing the activity.
        binding.topBoard.navigationIcon?.setTint(resources.getColor(R.color.dark_100, null))
        binding.topBoard.setNavigationOnClickListener { findNavController().popBackStack() }

        // Titles must stay in the same order and count as bookmarkTypeList, because the mediator
        // reads profileMenuList[position] for every adapter position, so a shorter title list
        // would throw.
        val profileMenuList = listOf(
            getString(R.string.bookmark_all),
            getString(R.string.bookmark_pattern),
            getString(R.string.bookmark_topic),
            getString(R.string.bookmark_problem),
            getString(R.string.bookmark_word),
            getString(R.string.bookmark_pattern_example),
        )

        val bookmarkTypeList = listOf(
            BookmarkType.All,
            BookmarkType.Pattern,
            BookmarkType.TopicItem,
            BookmarkType.Problem,
            BookmarkType.Word,
            BookmarkType.PatternExample,
        )

        // This guard keeps a second adapter and mediator from being attached to the same pager.
        if (binding.pager.adapter == null) {
            binding.pager.adapter = BookmarkPagerAdapter(this, bookmarkTypeList)
            // With six pages (positions 0 to 5), a limit of 5 keeps every other page alive from
            // any position, so tab switches never recreate a list.
            binding.pager.offscreenPageLimit = 5

            TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
                tab.text = profileMenuList[position]
            }.attach()
        }

        // An available reward ad (a non-subscriber, the remote switch on) logs the watch-ad popup.
        rewardedAdViewModel.bookmarkRewardedAdAvailable.observe(viewLifecycleOwner, BookmarkAdRewardObserver.INSTANCE)

        return binding.root
    }

    override fun onStop() {
        // The coroutine runs in the view model's scope, not the fragment's, so it keeps running
        // after this fragment stops or is destroyed.
        libraryMenuViewModel.viewModelScope.launch {
            val bookmarkMenuCheckCoroutine = BookmarkMenuCheckCoroutine(libraryMenuViewModel)
            bookmarkMenuCheckCoroutine.run()
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        // This is logged on every resume, including returns from other screens.
        Analytics.logScreenView("mypage_savedcards", null)
    }

    /**
     * FragmentStateAdapter creates a page only when it is needed, and there is one page for each
     * entry in types.
     */
    inner class BookmarkPagerAdapter(fragment: Fragment, private val types: List<BookmarkType>) :
        FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            // An out-of-range position fails with IllegalArgumentException naming the list size
            // and the position. For example, position 6 with six types fails.
            require(position in 0 until types.size) { "invalid position types: ${types.size}, position: $position" }

            return BookmarkItemFragment().apply {
                // The page receives only the type's type value, stored under the key "type".
                arguments = bundleOf("type" to types[position].type)
            }
        }

        override fun getItemCount(): Int = types.size
    }
}
