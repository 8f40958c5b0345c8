/*
 * Handles the MediaPlayer error whose code is MSG_ERROR by releasing the failed player and, when a
 * media URL exists, creating a new one in activity.mp. The new player gets the same listeners,
 * including this one, so a repeat error is handled the same way. Every error is reported as
 * handled.
 */
package com.jalnelia.mangolingo.activities

import android.media.MediaPlayer
import android.net.Uri

class LessonMediaErrorListener(private val activity: LessonActivity) : MediaPlayer.OnErrorListener {

    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (what == MSG_ERROR) {
            player?.release()

            activity.lessonVm.mediaUrl?.let {
                activity.mp = MediaPlayer.create(activity, Uri.parse(it))
                activity.mp?.apply {

                    setOnPreparedListener(activity.problemVm)
                    setOnCompletionListener(activity.problemVm)
                    setOnErrorListener(this@LessonMediaErrorListener)
                }
            }
        }
        // True marks the error handled, so the completion listener is not called for it.
        return true
    }

    companion object {

        private const val MSG_ERROR = -38
    }
}
