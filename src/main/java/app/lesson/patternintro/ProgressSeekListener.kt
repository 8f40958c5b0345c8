/*
 * Applies a user's seek-bar drag to the text player: when the touch ends, the dragged position
 * becomes both the player's progress offset and the media position.
 */
package app.lesson.patternintro

import android.widget.SeekBar

internal class ProgressSeekListener constructor(
    private val textPlayer: TextPlayerFragment
) : SeekBar.OnSeekBarChangeListener {
    private var userTracked = false

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        userTracked = fromUser
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (userTracked && seekBar != null) {
            val seekPosition = seekBar.progress
            textPlayer.progressOffset = seekPosition
            textPlayer.mediaPlayer.seekTo(seekPosition)
            // Cleared so that a later touch end without a user change does nothing.
            userTracked = false
        }
    }
}
