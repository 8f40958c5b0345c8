/*
 * Sets the player overlay's background from the speech state. While listening, it uses a fixed
 * gradient from dark_40 to dark_00; otherwise it uses the problem's own background colours.
 */
package app.lesson.coroutines

import app.model.SpeechState
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

fun listeningStateCoroutine(state: SpeechState?, lessonActivity: LessonActivity) {
    when (state) {
        SpeechState.LISTENING -> {
            val startColor = lessonActivity.resources.getColor(R.color.dark_40, null)
            val endColor = lessonActivity.resources.getColor(R.color.dark_00, null)
            lessonActivity.playerOverlay?.setBackgroundColors(
                Pair(startColor, endColor),
                2
            )
        }
        else -> {
            // Passes whatever the LiveData holds, which may be null.
            lessonActivity.playerOverlay?.setBackgroundColors(lessonActivity.problemVm.backgroundColorsLiveData.value, 1)
        }
    }
}
