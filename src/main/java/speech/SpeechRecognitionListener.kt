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

    override fun onReadyForSpeech(params: Bundle?) {}
    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() {}
    override fun onPartialResults(partialResults: Bundle?) {}
    override fun onEvent(eventType: Int, params: Bundle?) {}
}
