package app.obleza

import androidx.core.view.isVisible
import app.format.Formats
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.main.MainToolbarFragment

class WelbeVelNewCheck(private val fragment: MainToolbarFragment) {
    suspend fun run() {
        // Only the toolbar whose tag equals the home string checks for new study board items.
        if (fragment.tag != fragment.getString(R.string.home)) {
            return
        }

        val lastVisitAt = fragment.visitViewModel.value.visitRepository.placementReportInfo.time
        // This throws if the current round holds null.
        val welbeVelData =
            fragment.welbeVelViewModel.value.welbeVelRepository.checkDailyGoalsCompletedVisitAt(
                fragment.homeCardViewModel.value.currentRound.value!!,
            )

        // A null result leaves the badge unchanged. An item counts only if it is checked and its
        // updatedAt parses to a time after the last visit. An unparsable date counts as not new.
        welbeVelData?.let {
            fragment.binding.welbeVelNew.isVisible =
                it.any { data ->
                    Formats.decimalFormat.parse(data.updatedAt)?.after(lastVisitAt) ?: false && data.checked
                }
        }
    }
}
