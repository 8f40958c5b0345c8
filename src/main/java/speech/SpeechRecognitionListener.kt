package speech

import android.os.Bundle
import android.speech.RecognitionListener

/**
 * The recognition listener of the speaking screens: they handle onError and onResults; active is
 * cleared while a new recognizer takes over, and text holds what the fallback dialog entered.
 */
abstract class SpeechRecognitionListener : RecognitionListener {
    var active = true
    var text = ""

    /** The screens' names for the same flag, cleared before a new recognizer starts. */
    var isFinished: Boolean get() = active; set(value) { active = value }
    var isListening: Boolean get() = active; set(value) { active = value }
    var isSuccess: Boolean get() = active; set(value) { active = value }

    override fun onReadyForSpeech(params: Bundle?) {}
    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() {}
    override fun onPartialResults(partialResults: Bundle?) {}
    override fun onEvent(eventType: Int, params: Bundle?) {}
}
