/*
 * Builds a tabbed bookmark screen in which a ViewPager2 shows one BookmarkItemFragment per
 * BookmarkType and a TabLayout is kept in step with it by TabLayoutMediator. The titles and types
 * are two parallel lists kept in the same order, so index 4 gives the "word" title and
 * BookmarkType.Word. The slide-in animation is skipped only when the "no_animation" argument is
 * true, and a screen event is sent on every resume.
 */
package com.jalnelia.mangolingo.fragments.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.transition.Slide
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.main.databinding.FragmentBookmarkBinding
import app.core.main.ui.profile.BackClickListener
import app.core.main.ui.profile.BookmarkTabConfigurator
import app.core.main.ui.profile.bookmark.BookmarkItemFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.BookmarkType
import com.jalnelia.mangolingo.db.sendScreenEvent

class BookmarkFragment : Fragment() {

    private lateinit var binding: FragmentBookmarkBinding

    /**
     * Page count equals the number of types, so the fixed list below gives six pages.
     */
    private inner class BookmarkPagerAdapter(
        fragment: Fragment,
        private val types: List<BookmarkType>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return types.size
        }

        /**
         * Any position outside 0 until types.size throws, because a page must map to exactly one
         * type.
         */
        override fun createFragment(position: Int): Fragment =
            if (position in 0 until types.size) {
                // The page's type goes into the arguments under the key "type"; position 4, for
                // example, gets BookmarkType.Word's value.
                BookmarkItemFragment().apply { arguments = bundleOf("type" to types[position].value) }
            } else
                throw IllegalArgumentException("invalid position types: ${types.size}, position: $position")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookmarkBinding.inflate(inflater)
        // A missing argument bundle or key counts as false, so the enter slide runs unless the
        // caller explicitly set "no_animation" to true.
        if (arguments?.getBoolean("no_animation", false) != true) {
            sharedElementEnterTransition = Slide(Gravity.END).addTarget(binding.root)
        }
        // The return slide is always set, whatever "no_animation" says.
        sharedElementReturnTransition = Slide(Gravity.END).addTarget(binding.root)

        binding.tbBookmark.setNavigationOnClickListener(BackClickListener(this))

        if (binding.pager.adapter == null) {
            val fixedTitles = listOf(
                getString(R.string.bookmark_all),
                getString(R.string.bookmark_pattern),
                getString(R.string.bookmark_topic),
                getString(R.string.bookmark_problem),
                getString(R.string.bookmark_word),
                getString(R.string.bookmark_pattern_example)
            )
            val fixedTypes = listOf(
                BookmarkType.All,
                BookmarkType.Pattern,
                BookmarkType.TopicItem,
                BookmarkType.Problem,
                BookmarkType.Word,
                BookmarkType.PatternExample
            )

            binding.pager.run {
                adapter = BookmarkPagerAdapter(this@BookmarkFragment, fixedTypes)
                // With six types this limit is 5, so every other page is kept alongside the
                // current one rather than being recreated on swipe.
                offscreenPageLimit = fixedTypes.size - 1
            }
            // attach() links tab selection and pager scrolling in both directions.
            TabLayoutMediator(binding.tabLayout, binding.pager, BookmarkTabConfigurator(fixedTitles)).attach()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The event fires on each resume, including when returning to this screen from the back
        // stack.
        sendScreenEvent("mypage_savedcards")
    }
}
