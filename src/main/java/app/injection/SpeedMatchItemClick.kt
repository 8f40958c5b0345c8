/*
 * Handles a tap on one of six speed-match tiles, pairing one tile from each of two groups. The
 * view model's speedMatchMap decides a tile's group. The fragment's firstTapIndex and
 * secondTapIndex hold the pending pick for each group, with -1 meaning empty. Once both are set,
 * the pair is sent to onSpeedMatchSelected.
 */
package app.injection

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.effects.PlaySoundCoroutine
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment
import kotlinx.coroutines.launch

internal object SpeedMatchItemClick {

    operator fun invoke(
        itemView: TextView,
        fragment: SpeedMatchFragment,
        viewIndex: Int,
    ) {
        // The tile is disabled at once, so it cannot be tapped again until a cancel re-enables it.
        itemView.isEnabled = false
        itemView.setBackgroundColor(Color.WHITE)
        itemView.setTextColor(fragment.lastIndex)
        fragment.activity?.let {
            it.lifecycleScope.launch {
                PlaySoundCoroutine(it, R.raw.click_03)
            }
        }
        // This is true when the tile's map value is below 3 (first group) and false otherwise. It
        // is null without a view model, in which case the tap only changes the tile's look.
        val itemsLeft = fragment.viewModel?.let {
            it.speedMatchMap[viewIndex] < 3
        }

        if (itemsLeft == true) {
            // A second tap in the same group cancels the pending pick: both indices reset, both
            // tiles shake and become tappable again, and this tap is not recorded.
            if (fragment.firstTapIndex >= 0) {
                val firstView = fragment.binding.run {
                    listOf(item1, item2, item3, item4, item5, item6)
                }[fragment.firstTapIndex]
                fragment.firstTapIndex = -1
                fragment.secondTapIndex = -1
                SpeedMatchFragment.animateVibrate(fragment, firstView)
                SpeedMatchFragment.animateVibrate(fragment, itemView)
                firstView.isEnabled = true
                itemView.isEnabled = true
            } else {
                fragment.firstTapIndex = viewIndex
                if (fragment.secondTapIndex >= 0) {
                    fragment.viewModel?.onSpeedMatchSelected(fragment.firstTapIndex to fragment.secondTapIndex)
                }
            }

        } else if (itemsLeft == false) {
            if (fragment.secondTapIndex >= 0) {
                val firstView = fragment.binding.run {
                    listOf(item1, item2, item3, item4, item5, item6)
                }[fragment.secondTapIndex]
                fragment.firstTapIndex = -1
                fragment.secondTapIndex = -1
                SpeedMatchFragment.animateVibrate(fragment, firstView)
                SpeedMatchFragment.animateVibrate(fragment, itemView)
                firstView.isEnabled = true
                itemView.isEnabled = true
            } else {
                // Example: a tap on tile 1 (value 0) sets firstTapIndex to 1, and a later tap on
                // tile 4 (value 4) sets secondTapIndex to 4 and sends 1 to 4.
                fragment.secondTapIndex = viewIndex
                if (fragment.firstTapIndex >= 0) {
                    fragment.viewModel?.onSpeedMatchSelected(fragment.firstTapIndex to fragment.secondTapIndex)
                }
            }

        }
    }

}
