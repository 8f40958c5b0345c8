package app.lesson.patternintro

import android.content.Context
import android.media.AudioManager
import app.ui.common.showToast
import com.jalnelia.mangolingo.R

internal fun PatternIntroStartFragment.volumeHintAction() {
    prepareAudio()
    val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val volumePercent = curVolume.toFloat() / maxVolume

    if (volumePercent <= 0.2f) {
        /** 음량이 20% 이하일 경우 음량을 높이라고 안내 */
        val message = getString(R.string.volume_up)
        showToast(message)
    }
}

/** The volume keys set the media volume the sentences play at. */
private fun PatternIntroStartFragment.prepareAudio() {
    activity?.volumeControlStream = AudioManager.STREAM_MUSIC
}
