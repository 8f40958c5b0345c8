/*
 * Polls every 100 ms until the card pager holds a CardPackPagerAdapter, then moves to page 0.
 */
package app.home

import app.ui.CardPackPagerAdapter
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import kotlinx.coroutines.delay

suspend fun waitForCardPacks(fragment: HomeFragment) {
    while (fragment.binding.cardHolder.adapter !is CardPackPagerAdapter) {
        delay(100)
    }
    fragment.moveTo(0)
}
