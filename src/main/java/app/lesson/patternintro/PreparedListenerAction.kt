/*
 * Sizes the seek bar to the track, starts playback and progress updates, then calls onRetry.
 */
package app.lesson.patternintro

import android.media.MediaPlayer

internal fun TextPlayerFragment.preparedListenerAction(mp: MediaPlayer) {
    binding.ttsSeekBar.max = mp.duration
    mediaPlayer.start()
    progressOffset = 0
    updateProgress()
    listener?.onRetry()
}
