/*
 * Plays a raw sound resource through a new MediaPlayer, but only when the device ringer is in
 * normal mode.
 */
package app.ui.effects

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.lesson.patternintro.AudioErrorListener
import app.media.MediaPlayerCompletionListener

class PlayLongSoundJob(private val activity: FragmentActivity?, private val soundResId: Int) {

    private fun getMediaPlayer(): MediaPlayer {
        return MediaPlayer().apply {
            // Each call builds a fresh player, and its error and completion listeners are handed
            // that same player.
            setOnErrorListener(AudioErrorListener(this))
            setOnCompletionListener(MediaPlayerCompletionListener(this))
            setOnPreparedListener {
                it.start()
            }
        }
    }

    fun play() {
        // A null activity gives a null manager, which fails the ringer check, so nothing plays.
        val audioManager = activity?.getSystemService(AudioManager::class.java)
        if (audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            // The URI is built from the fixed package name and the resource id.
            val soundUri = "android.resource://com.jalnelia.mangolingo/$soundResId"
            getMediaPlayer().apply {
                setDataSource(activity, Uri.parse(soundUri))
                prepare()
                start()
            }
        }
    }
}
