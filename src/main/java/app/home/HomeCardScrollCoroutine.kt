package app.home

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import navigation.ParticleEmitterConfig
import kotlinx.coroutines.delay
import app.ui.CardPackPagerAdapter

class HomeCardScrollCoroutine internal constructor(config: ParticleEmitterConfig, fragment: HomeFragment) {
    private val config: ParticleEmitterConfig
    private val fragment: HomeFragment

    init {
        this.config = config
        this.fragment = fragment
    }

    suspend operator fun invoke() {
        val cardPackInfo: ObveRioInfo? = ObveRioInfo.from(config.args)
        // An unknown pack returns before the refresh at the end as well.
        if (cardPackInfo == null) {
            return
        }
        // Poll until the card pack adapter is attached to the pager
        var adapter: FragmentStateAdapter? = fragment.binding().viewPager.getAdapter() as? FragmentStateAdapter
        // The wait has no timeout; only cancellation of the caller ends it early.
        while (adapter !is CardPackPagerAdapter) {
            delay(100L)
            adapter = fragment.binding().viewPager.getAdapter() as? FragmentStateAdapter
        }
        val cardPackInfos: List<ObveRioInfo>? = fragment.getCardPackInfos()
        if (cardPackInfos != null) {
            val index: Int = cardPackInfos.indexOfFirst InfoCheck@{ info ->
                info.type === cardPackInfo.getType()
            }
            if (index >= 0) {
                // Page is the pack's first index plus subIndex, e.g. 2 + 1 gives page 3.
                fragment.switchToPage(index + cardPackInfo.subIndex)
            }
        }
        // Runs even when the list is null or the pack type is not found.
        fragment.cardPackViewModel().refresh()
    }
}
