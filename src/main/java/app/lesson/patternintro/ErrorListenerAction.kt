/*
 * Resets the seek bar, forwards the error code, then stops progress updates.
 */
package app.lesson.patternintro

internal fun TextPlayerFragment.errorListenerAction(what: Int) {
    binding.ttsSeekBar.progress = 0
    listener?.onError(what)
    handler.removeCallbacks(progressUpdater) // 기존의 핸들러 제거
}
