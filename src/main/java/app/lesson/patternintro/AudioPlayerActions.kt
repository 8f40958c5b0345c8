package app.lesson.patternintro

import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope

// What the text player's MediaPlayer listeners run (AudioPreparedListener, AudioCompletionListener,
// AudioErrorListener): the same events its TTS reading reports to the popup callback.

/** The clip is loaded: the seek bar spans it, playback starts and the bar follows it. */
class AudioPreparedAction(private val fragment: TextPlayerFragment, private val mp: MediaPlayer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.ttsSeekBar.max = mp.duration
        mp.start()
        fragment.handler.post(fragment.progressUpdater)
        fragment.listener?.onRetry()
    }
}

/** The clip ended: the bar goes back to the start. */
class AudioCompletedAction(private val fragment: TextPlayerFragment, private val mp: MediaPlayer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.handler.removeCallbacks(fragment.progressUpdater)
        fragment.progressOffset = 0
        fragment.binding.ttsSeekBar.progress = 0
        fragment.listener?.onDismiss()
    }
}

/** The clip could not play ([what] is MediaPlayer's error code). */
class AudioErrorAction(private val fragment: TextPlayerFragment, private val what: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.handler.removeCallbacks(fragment.progressUpdater)
        fragment.listener?.onError(what)
    }
}
