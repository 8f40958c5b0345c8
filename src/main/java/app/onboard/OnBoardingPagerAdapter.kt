/*
 * Supplies the three onboarding pages to a ViewPager2. Each position gets a new
 * OnBoardingPageFragment whose arguments carry the one flag that page reads, plus its position.
 */
package app.onboard

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class OnBoardingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = OnBoardingPageFragment().apply {
        // Positions 0, 1 and 2 map to patterns, cards and study board, and any other position gets
        // null arguments, so the page keeps its default layout.
        arguments = when (position) {
            0 ->
                bundleOf(
                    "on_boarding_patterns" to true,
                    "position" to position
                )
            1 ->
                bundleOf(
                    "on_boarding_cards" to true,
                    "position" to position
                )
            2 ->
                bundleOf(
                    "on_boarding_study_board" to true,
                    "position" to position
                )
            else -> null
        }
    }
}
