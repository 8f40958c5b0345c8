/*
 * Every 20 ms while the owner's audio or speech is playing, sets the owner's seek bar to the
 * elapsed milliseconds, and resets it to 0 on finish.
 */
package app.lesson.patternintro

import android.os.CountDownTimer

class ProgressCountDownTimer(private val durationMs: Long, private val owner: TextPlayerFragment) :
    CountDownTimer(durationMs, 20) {
    override fun onTick(millisUntilFinished: Long) {
        if (owner.isPlayingOrSpeaking()) owner.binding.ttsSeekBar.progress = (durationMs - millisUntilFinished).toInt()
    }

    override fun onFinish() {
        owner.binding.ttsSeekBar.progress = 0
    }
}
