package app.obleza

import androidx.core.view.isVisible
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.main.MainToolbarFragment
import app.util.utcServerDateFormat

class WelbeVelNewCheck(private val fragment: MainToolbarFragment) {
    suspend fun run() {
        // Only the toolbar whose tag equals the home string checks for new study board items.
        if (fragment.tag != fragment.getString(R.string.home)) {
            return
        }

        val lastVisitAt = fragment.visitViewModel.value.visitRepository.getDailyGoalsCompletedVisitAt()
        // This throws if the current round holds null.
        val welbeVelData =
            fragment.welbeVelViewModel.value.welbeVelRepository.loadBoard(
                fragment.homeCardViewModel.value.currentRound.value!!,
            )

        // An item counts only if it is checked and its updatedAt parses to a time after the last
        // visit. An unparsable date counts as not new.
        fragment.binding.welbeVelNew.isVisible =
            welbeVelData.any { data ->
                runCatching { utcServerDateFormat.parse(data.updatedAt) }.getOrNull()?.after(lastVisitAt) == true && data.checked
            }
    }
}
