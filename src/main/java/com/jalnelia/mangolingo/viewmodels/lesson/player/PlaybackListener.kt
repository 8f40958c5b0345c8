/*
 * Forwards text-to-speech utterance events to LessonPlayerViewModel and acts only once the model
 * is prepared. A start marks the model PLAYING. Completion or a coded error either re-sends the
 * sentence to captionSpeech when looping, so it is spoken again, or marks it ENDED; finished is
 * set in both cases.
 */
package com.jalnelia.mangolingo.viewmodels.lesson.player

import android.speech.tts.UtteranceProgressListener
import app.ui.effects.PlayerState

class PlaybackListener(private val myPlayerViewModel: LessonPlayerViewModel) :
    UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        if (myPlayerViewModel.isPrepared) myPlayerViewModel.playerState.value = PlayerState.PLAYING
    }

    override fun onDone(info: String?) {
        if (myPlayerViewModel.isPrepared) {
            val isRepeat = myPlayerViewModel.loopEnabled.value == true
            if (isRepeat) { myPlayerViewModel.sentence?.let { myPlayerViewModel.captionSpeech.value = it } }
            else { myPlayerViewModel.playerState.value = PlayerState.ENDED }
            myPlayerViewModel.finished.value = true
        }
    }

    /**
     * The single-argument error callback changes nothing; only the coded overload below acts.
     */
    override fun onError(info: String?) {}

    override fun onError(info: String?, errorcode: Int) {
        if (myPlayerViewModel.isPrepared) {
            val isRepeat = myPlayerViewModel.loopEnabled.value == true
            if (isRepeat) { myPlayerViewModel.sentence?.let { myPlayerViewModel.captionSpeech.value = it } }
            else { myPlayerViewModel.playerState.value = PlayerState.ENDED }
            myPlayerViewModel.finished.value = true
        }
    }
}
