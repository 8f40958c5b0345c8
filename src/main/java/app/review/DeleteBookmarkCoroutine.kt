/*
 * Unsaves a pattern card. The adapter and the toast update before the result is known, and the
 * sound plays only after the view model reports success.
 */
package app.review

import androidx.lifecycle.lifecycleScope
import app.ui.common.showToast
import app.ui.effects.playSoundCoroutine
import app.util.onSuccess
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import kotlinx.coroutines.launch

suspend fun ReviewPatternsFragment.deleteBookmarkCoroutine(patternInfo: PatternInfo) {
    // The card is removed at once and again after the deletion succeeds
    (binding.list.adapter as? ReviewPatternsFragment.PatternAdapter)?.removeBookmark(patternInfo)
    // This toast appears whether or not the deletion later succeeds.
    showToast(R.string.toast_card_unsaved)

    viewModel.deletePatternBookmark(patternInfo).onSuccess {
        // The sound runs on the activity's scope, so it can outlive this fragment. It is skipped
        // if the fragment has no activity.
        activity?.let { activity ->
            activity.lifecycleScope.launch { activity.playSoundCoroutine(R.raw.music_vibe_turn_off) }
        }
        (binding.list.adapter as? ReviewPatternsFragment.PatternAdapter)?.removeBookmark(patternInfo)
    }
}
