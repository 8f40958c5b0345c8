/*
 * Handles a pack click, but only when the clicked info equals the view model's selected pack. It
 * then observes either the completion data or the vocabulary info. Each qualifying click registers
 * another observer on the view lifecycle.
 */
package app.ui

import android.view.View
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import app.observers.VocInfoObserver

class PackClickListener(private val fragment: CardCheckUpTestFragment, private val info: ObveRioInfo, private val showRewardAd: Boolean) : (View) -> Unit {
    override fun invoke(it: View) {
        val fragment = fragment
        if (fragment.homeCardViewModel.selectedCardPack.value == info) {
            if (showRewardAd) fragment.homeCardViewModel.findCompleteData().observe(fragment.viewLifecycleOwner, PackResultObserver(fragment, 1))
            else fragment.userSubscribeViewModel.vocInfo().observe(fragment.viewLifecycleOwner, VocInfoObserver(fragment, 9))
        }
    }
}
