/*
 * Moves the home fragment's card pager to the pack matching a given ObveRioInfo, once the pager
 * has its CardPackPagerAdapter.
 */
package app.home

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import kotlinx.coroutines.delay
import app.ui.CardPackPagerAdapter

class HomeCardScrollCoroutine internal constructor(cardPackInfo: ObveRioInfo?, fragment: HomeFragment) {
    private val cardPackInfo: ObveRioInfo?
    private val fragment: HomeFragment

    init {
        this.cardPackInfo = cardPackInfo
        this.fragment = fragment
    }

    suspend operator fun invoke() {
        val cardPackInfo = cardPackInfo
        // A null target ends the call before any polling starts.
        if (cardPackInfo == null) {
            return
        }
        // Poll until the card pack adapter is attached to the pager
        var adapter: FragmentStateAdapter? = fragment.binding.cardHolder.adapter as? FragmentStateAdapter
        while (adapter !is CardPackPagerAdapter) {
            delay(100L)
            adapter = fragment.binding.cardHolder.adapter as? FragmentStateAdapter
        }
        val cardPackInfos: List<ObveRioInfo>? = fragment.cardPacks
        if (cardPackInfos != null) {
            // Types are matched by identity; with no match indexOfFirst gives -1 and nothing
            // moves.
            val index: Int = cardPackInfos.indexOfFirst InfoCheck@{ info ->
                info.type === cardPackInfo.type
            }
            if (index >= 0) {
                // The sub-index is an offset from the first pack of that type: a match at 2 with
                // subIndex 1 moves to page 3.
                fragment.moveTo(index + cardPackInfo.subIndex, true)
            }
        }
    }
}
