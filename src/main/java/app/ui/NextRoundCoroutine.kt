/*
 * Suspends to fetch the current round, formats it as an ordinal and shows it in a not-available
 * warning toast.
 */
package app.ui

import com.jalnelia.mangolingo.R
import app.util.formatOrdinal
import app.ui.common.showToast

class NextRoundCoroutine(private val owner: CardWelbeVelFragment) {

    suspend fun run() {
        val currentRound = owner.homeCardViewModel.fetchCurrentRound().formatOrdinal()
        owner.showToast(owner.getString(R.string.warning_not_available_routine, currentRound))
    }
}
