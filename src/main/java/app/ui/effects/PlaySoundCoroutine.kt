/*
 * Plays a sound resource once through a MediaPlayer that releases itself when playback completes.
 */
package app.ui.effects

import android.media.AudioManager
import android.media.MediaPlayer
import androidx.fragment.app.FragmentActivity

fun playSound(context: FragmentActivity?, soundResId: Int) {
    val audioManager = context?.getSystemService(AudioManager::class.java)
    if (context == null || audioManager == null) return
    // Silent or vibrate ringer modes skip the sound, as does a null activity or a missing audio
    // service.
    if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL) return

    var player: MediaPlayer? = MediaPlayer.create(context, soundResId)
    player?.setOnCompletionListener {
        player?.release()
        player = null
    }
    player?.start()
}
