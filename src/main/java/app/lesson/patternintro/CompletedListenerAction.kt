/*
 * On playback completion, stops progress updates, fills the seek bar, rewinds, then calls
 * onDismiss.
 */
package app.lesson.patternintro

import android.media.MediaPlayer

internal fun TextPlayerFragment.completedListenerAction(mp: MediaPlayer) {
    handler.removeCallbacks(progressUpdater) // 기존의 핸들러 제거
    binding.ttsSeekBar.progress = mp.duration
    mp.seekTo(0)
    listener?.onDismiss()
}
