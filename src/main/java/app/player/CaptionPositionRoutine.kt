/*
 * Updates the caption position label and the text buffer for one cue. A null or empty cue clears
 * both visible fields. Otherwise the cue text goes into the buffer and a span request follows.
 */
package app.player

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment
import app.captions.VttCue

class CaptionPositionRoutine(private val captionData: VttCue?, private val fragment: PlayerCaptionFragment) {

    suspend operator fun invoke() {
        if (captionData == null || captionData.text.isEmpty()) {
            fragment.binding.run {
                captionText.text = ""
                captionPosition.text = ""
            }
        } else {
            captionData.apply {
                fragment.binding.captionTextBuffer.text = text
                val captions = fragment.playerViewModel.captions
                // With cueIndex 3 and ten cues, the formatter receives 3 and 10. Missing captions
                // or cues give a total of 0.
                fragment.binding.captionPosition.text = (fragment.getString(
                    R.string.caption_position_formatter,
                    cueIndex,
                    captions?.cues?.size ?: 0)
                )
                fragment.learningViewModel.requestSpan(fragment.binding.captionTextBuffer)
            }
        }
    }
}
