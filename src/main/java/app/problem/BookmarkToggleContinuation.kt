package app.problem

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment
import kotlinx.coroutines.launch
import app.ui.effects.playSound
import app.ui.common.showToast
suspend fun bookmarkToggleContinuation(fragment: ProblemBaseFragment, info: ProblemInfo) {
    fragment.run {
        // The button flips before the store updates, so it shows the new state at once.
        binding.bookmarkButton.isSelected = retakeFlag != true
        // With a null flag the button becomes selected, but nothing is stored, toasted or played.
        if (retakeFlag == true) {
            showToast(R.string.toast_card_unsaved)
            // Sounds run in the activity's scope, so a detached fragment skips them.
            activity?.let { activity ->
                activity.lifecycleScope.launch { activity.playSound(R.raw.music_vibe_turn_off) }
            }
            bookmarkViewModel.deleteProblemBookmark(info)
        } else if (retakeFlag == false) {
            showToast(R.string.toast_card_saved)
            activity?.let { activity ->
                activity.lifecycleScope.launch { activity.playSound(R.raw.music_vibe_turn_on) }
            }
            bookmarkViewModel.addProblemBookmark(info)
        }
    }
}
