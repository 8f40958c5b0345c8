/*
 * Plays a sound resource in response to a broadcast. playSound sends an explicit intent with the
 * resource id to this receiver. onReceive checks the action and a non-zero id, creates a
 * MediaPlayer for the resource and starts it. The player releases itself when playback completes.
 */
package com.jalnelia.mangolingo.receivers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer

import java.lang.ref.WeakReference

class SoundEffectReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val soundText = intent.getIntExtra(EXTRA_SOUND_FILE, 0)

        // A missing extra reads as 0, so such broadcasts play nothing.
        if (intent.action == ACTION_PLAY_SOUND && soundText != 0) {
            val weakContext: WeakReference<Context> = WeakReference(context)
            val pendingResult = goAsync()
            val mediaPlayer = weakContext.get()?.let {
                MediaPlayer.create(it, soundText)
            }
            mediaPlayer?.setOnCompletionListener { it.release() }
            mediaPlayer?.start()
            pendingResult.finish()
        }
    }

    companion object {
        private const val ACTION_PLAY_SOUND = "com.jalnelia.mangolingo.receivers.action.play_sound"
        private const val EXTRA_SOUND_FILE = "com.jalnelia.mangolingo.services.extra.sound_file"

        /**
         * Returns null and sends nothing when activity is null.
         */
        fun playSound(activity: Activity?, soundFile: Int) = activity?.sendBroadcast(
            Intent(activity, SoundEffectReceiver::class.java)
                .setAction(ACTION_PLAY_SOUND)
                .putExtra(EXTRA_SOUND_FILE, soundFile))
    }
}
