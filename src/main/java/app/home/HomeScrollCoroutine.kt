/*
 * Scrolls the home fragment's pager to page 0 once its CardPackPagerAdapter is attached, then
 * shows the card pack view model.
 */
package app.home

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import kotlinx.coroutines.delay
import app.ui.CardPackPagerAdapter

class HomeScrollCoroutine internal constructor(fragment: HomeFragment, instant: Boolean) {
    private val fragment: HomeFragment
    private val instant: Boolean

    init {
        this.fragment = fragment
        this.instant = instant
    }

    suspend operator fun invoke() {
        // Poll until the card pack adapter is attached, then scroll to the first page
        var adapter: FragmentStateAdapter?
        do {
            adapter = fragment.binding().viewPager.getAdapter() as? FragmentStateAdapter
            if (adapter is CardPackPagerAdapter) {
                fragment.scrollTo(0, !instant)
            } else {
                // Delay is cancellable, so with no such adapter the loop waits in 100 ms steps
                // until its scope is cancelled.
                delay(100L)
            }
        } while (adapter !is CardPackPagerAdapter)
        // Runs only after the scroll call.
        fragment.cardPackViewModel().show()
    }
}
