/*
 * Builds the second page, a ViewPager2 of user review cards fed from the config repository and
 * shown on the navy background. createContentView sets the adapter, pads the pager's inner
 * RecyclerView so neighbouring cards peek in, adds spacing between cards, and jumps to a middle
 * position. The adapter reports Int.MAX_VALUE items and maps each position back onto the review
 * list with a modulo, so swiping cycles through the reviews in either direction.
 */
package com.jalnelia.mangolingo.fragments.payment.detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.UserReview
import com.jalnelia.mangolingo.databinding.LayoutSubscribeDetailReviewListBinding
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import app.subscribe.ui.FixedSpacingDecoration
import app.subscribe.ui.ReviewListFragmentBase
import app.subscribe.ui.UserReviewFragment

/**
 * Layout for a page that contains list of user reviews.
 */
class SubscribeDetailReviewListFragment : ReviewListFragmentBase() {
    override val pageNumber: Int = 2
    private val configViewModel: ConfigViewModel by activityViewModels()

    override fun createContentView(): View {
        return LayoutSubscribeDetailReviewListBinding.inflate(layoutInflater).apply {
            pager.adapter = UserReviewAdapter(this@SubscribeDetailReviewListFragment, configViewModel.configRepository.getUserReviews())
            // The first RecyclerView child of the pager gets the padding and spacing; if none is
            // found, this styling is skipped.
            pager.children.firstOrNull { it is RecyclerView }?.let {
                val recyclerView = it as RecyclerView
                // With clipToPadding off, items draw into the padding, so the cards beside the
                // current one show at both edges.
                recyclerView.clipToPadding = false
                // getDimension gives pixels as a float and toInt truncates them; the same value
                // pads the left and right sides.
                val paddingLeft = resources.getDimension(R.dimen.user_review_card_padding_horizontal).toInt()
                val margin = resources.getDimension(R.dimen.user_review_card_margin_horizontal).toInt()
                recyclerView.setPadding(paddingLeft, 0, paddingLeft, 0)
                recyclerView.addItemDecoration(FixedSpacingDecoration(margin))
            }
            with(pager.adapter as UserReviewAdapter) {
                // Start near the middle so the pager can be swiped in both directions
                val half = if (userReviewList.isEmpty()) {
                    0
                } else {
                    // Integer division rounds down to a whole multiple of the list size, so the
                    // start item is review 0. For 3 reviews: 2147483647 / 3 = 715827882, / 2 =
                    // 357913941, * 3 = 1073741823, and 1073741823 % 3 = 0.
                    itemCount / userReviewList.size / 2 * userReviewList.size
                }
                // false jumps straight to the item without a smooth-scroll animation.
                pager.setCurrentItem(half, false)
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundResource(R.color.color_tone_a02)
        // The page's texts read on its navy (the layout's are dark, for the white pages).
        listOf(binding.title, binding.sumUp, binding.description).forEach { it.setTextColor(android.graphics.Color.WHITE) }
    }

    override fun getSummary(): String = getString(R.string.sum_up_subscribe_detail_2)

    override fun getTitle(): String = getString(R.string.title_subscribe_detail_2)

    override fun getDescription(): CharSequence =
        getString(R.string.description_subscribe_detail_2)

    /**
     * userReviewList is public so createContentView can read its size when computing the start
     * position.
     */
    class UserReviewAdapter(
        fragment: Fragment,
        val userReviewList: List<UserReview>
    ) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            // With an empty list a plain Fragment is returned, which avoids a modulo by zero
            // below.
            if (userReviewList.isEmpty()) {
                return Fragment()
            }
            return UserReviewFragment().apply {
                // runCatching swallows any exception raised while building the arguments, and the
                // fragment is then returned without them.
                runCatching {
                    // The modulo wraps positions: with 3 reviews, position 7 shows review 1.
                    val userReview = userReviewList[position % userReviewList.size]
                    // bundleOf throws on value types a Bundle cannot hold; such a failure ends up
                    // in the runCatching above.
                    arguments = bundleOf("user_review" to userReview)
                }
            }
        }

        // Effectively endless paging that cycles through the reviews
        override fun getItemCount(): Int {
            if (userReviewList.isEmpty()) {
                return 0
            }
            // Only the count is huge; FragmentStateAdapter creates fragments on demand for the
            // positions being shown.
            return Int.MAX_VALUE
        }
    }
}
