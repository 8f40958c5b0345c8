/*
 * Toggles the bookmark of the first word in a WordDetailFragment's list: a word that is not
 * bookmarked is added, and a bookmarked one is deleted. On success the fragment shows a saved or
 * unsaved toast, and a matching sound is launched in the activity's lifecycle scope. An empty word
 * list does nothing, and every word after the first is ignored.
 */
package app.hilt.support

import androidx.lifecycle.lifecycleScope
import app.ui.common.showToastResource
import app.ui.effects.playSound
import app.util.onSuccess
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.launch

suspend fun wordBookmark(fragment: WordDetailFragment) {
    fragment
        .wordList
        .firstOrNull()
        ?.let { word ->
            with(fragment.bookmarkViewModel) {
                if (isBookmarked(word).not()) {
                    // Feedback is given only inside the onSuccess callback.
                    addWordBookmark(word).onSuccess {
                        fragment.showToastResource(R.string.toast_card_saved)

                        // If the fragment has no activity, the sound is skipped but the toast is
                        // still requested.
                        fragment.activity?.let { activity ->
                            activity.lifecycleScope.launch {
                                playSound(
                                    soundResId = R.raw.music_vibe_turn_on,
                                    context = activity,
                                )
                            }
                        }
                    }
                } else {
                    deleteWordBookmark(word).onSuccess {
                        fragment.showToastResource(R.string.toast_card_unsaved)

                        fragment.activity?.let { activity ->
                            activity.lifecycleScope.launch {
                                playSound(
                                    soundResId = R.raw.music_vibe_turn_off,
                                    context = activity,
                                )
                            }
                        }
                    }
                }
            }
        }
}
