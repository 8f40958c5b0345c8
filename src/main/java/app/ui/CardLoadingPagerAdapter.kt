/*
 * Fills a pager with ten identical loading-card pages, using each position as that page's stable
 * item id.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CardLoadingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 10

    override fun getItemId(position: Int): Long = position.toLong()

    override fun createFragment(position: Int): Fragment = LoadingCardFragment()

}
