/*
 * Stops audio, then plays the example's video between its caption start and end in the player
 * overlay, using a theme-based colour for the playback and the replay button.
 */
package app.lesson.coroutines

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import kotlinx.coroutines.withContext

internal suspend fun LessonActivity.playVideoWithExample(info: PatternExampleInfo) {
    // Audio stops in the lifecycle scope's context, and this call suspends until that finishes,
    // before playback starts.
    withContext(lifecycleScope.coroutineContext) {
        stopAudioPlayback()
    }
    val videoId = info.video?.origId ?: ""
    val start = info.captionStart
    val end = info.captionEnd
    // Pattern lessons use the theme pair's second colour, falling back to colorPrimary when unset.
    // Other lessons use colorPrimary.
    val forceColor = if (problemVm.isPatternLesson) {
        problemVm.themeColorLiveData.value?.second
            ?: resources.getColor(R.color.colorPrimary, null)
    } else {
        resources.getColor(R.color.colorPrimary, null)
    }
    val replayColor = resources.getColor(R.color.dark_10, null)
    // Nothing plays when playerOverlay is null.
    playerOverlay?.startPlayback(videoId, start, end, forceColor)
    playerOverlay?.updateReplayButton(replayColor to forceColor, 3, true)
}
