/*
 * Shows the pattern detail dialog for a tapped lesson. When that dialog is dismissed with a lesson
 * id and a new medal, it moves that lesson's medal and the adapter's medal tallies to match. Any
 * dialog already showing is dismissed first.
 */
package app.alvotro

import android.os.Bundle
import analytics2.Analytics
import app.review.patterndetail.ReviewPatternDetailDialog
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment.AlvoTroAdapter

fun AlvoTroFragment.onClick(bundle: Bundle) {
    activity?.let {
        patternDetailDialog?.dismissAllowingStateLoss()
        ReviewPatternDetailDialog().let { reviewDialog ->
            reviewDialog.arguments = bundle
            // The pair may be null, but the card pack check below still runs on every dismissal.
            reviewDialog.dismissListener = { dismiss ->
                dismiss?.let { pair ->
                    (binding.list.adapter as? AlvoTroAdapter)?.let { recyclerViewAdapter ->
                        val currentItem = recyclerViewAdapter.datas.find { item -> item.lessonId == pair.first }
                        currentItem?.let { current ->
                            when (current.medal) {
                                // Medals 1, 2 and 3 are bronze, silver and gold. Changing 1 to 3
                                // takes one from bronze here and adds one to gold below, while any
                                // other value touches no tally.
                                1 -> recyclerViewAdapter.counts = recyclerViewAdapter.counts.copy(medalBronze = recyclerViewAdapter.counts.medalBronze - 1)
                                2 -> recyclerViewAdapter.counts = recyclerViewAdapter.counts.copy(medalSilver = recyclerViewAdapter.counts.medalSilver - 1)
                                3 -> recyclerViewAdapter.counts = recyclerViewAdapter.counts.copy(medalGold = recyclerViewAdapter.counts.medalGold - 1)
                            }
                            current.medal = pair.second
                            val currentIndex = recyclerViewAdapter.datas.indexOf(current)
                            // Data rows sit one position after their index in datas, so index 4
                            // refreshes row 5.
                            if (currentIndex >= 0) recyclerViewAdapter.notifyItemChanged(currentIndex + 1)
                            when (current.medal) {
                                1 -> recyclerViewAdapter.counts = recyclerViewAdapter.counts.copy(medalBronze = recyclerViewAdapter.counts.medalBronze + 1)
                                2 -> recyclerViewAdapter.counts = recyclerViewAdapter.counts.copy(medalSilver = recyclerViewAdapter.counts.medalSilver + 1)
                                3 -> recyclerViewAdapter.counts = recyclerViewAdapter.counts.copy(medalGold = recyclerViewAdapter.counts.medalGold + 1)
                            }
                            // Row 0 is redrawn because the tallies changed.
                            recyclerViewAdapter.notifyItemChanged(0)
                        }
                    }
                }
                homeCardViewModel.checkCardPack(false)
            }
            patternDetailDialog = reviewDialog
            it.supportFragmentManager.beginTransaction().add(reviewDialog, null).commitAllowingStateLoss()
        }
    }
    // This is set even when no activity is attached.
    skipLoad = true
    Analytics.logEventWithSuffix("click", "pattern_alvotro")
}
