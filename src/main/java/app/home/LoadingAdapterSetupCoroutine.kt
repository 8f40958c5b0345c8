/*
 * Puts the card pager into its loading state: no padding, a loading adapter created only when
 * another kind is set, visible and swipeable, with the page-change callback detached.
 */
package app.home

import android.view.View
import app.ui.CardLoadingPagerAdapter
import com.jalnelia.mangolingo.fragments.home.HomeFragment

suspend fun setupLoadingAdapter(fragment: HomeFragment) {
    val pager = fragment.binding.cardHolder
    pager.setPadding(0, 0, 0, 0)
    if (pager.adapter !is CardLoadingPagerAdapter) {
        pager.adapter = CardLoadingPagerAdapter(fragment)
    }
    pager.visibility = View.VISIBLE
    pager.isUserInputEnabled = true
    pager.unregisterOnPageChangeCallback(fragment.pageChangeCallback)
}
