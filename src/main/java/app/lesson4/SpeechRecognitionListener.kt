/*
 * Wraps Android's RecognitionListener so that a subclass receives at most one outcome per
 * instance. The first error or non-null result sets resultReceived, and any later error or result
 * is dropped. Every other callback is final and does nothing, except that speech start time is
 * recorded.
 */
package app.lesson4

import android.os.Bundle
import android.speech.RecognitionListener

// 공통 로직을 처리하는 헬퍼 클래스
abstract class SpeechRecognitionListener : RecognitionListener {
    /**
     * Nothing in this class resets it, so a reused instance ignores all outcomes until a caller
     * sets it back to false.
     */
    var resultReceived = false
    var speechStartTime = 0L

    final override fun onReadyForSpeech(params: Bundle?) {}

    final override fun onBeginningOfSpeech() {
        speechStartTime = System.currentTimeMillis()
    }

    final override fun onError(error: Int) {
        if (resultReceived) return  // 이미 결과를 받았다면 무시

        resultReceived = true
        onSpeechError(error)
    }

    final override fun onResults(results: Bundle?) {
        if (resultReceived) return  // 이미 결과를 받았다면 무시
        // A null bundle leaves the flag unset, so a later error or result can still be delivered.
        if (results == null) return

        resultReceived = true
        onSpeechResults(results)
    }

    /**
     * 하위 클래스에서 실제로 구현해야 하는 메소드
     */
    abstract fun onSpeechError(error: Int)

    /**
     * 하위 클래스에서 실제로 구현해야 하는 메소드
     */
    abstract fun onSpeechResults(results: Bundle)

    final override fun onRmsChanged(rmsdB: Float) {}

    final override fun onBufferReceived(buffer: ByteArray?) {}

    final override fun onEndOfSpeech() {
        // Skips when onBeginningOfSpeech has not yet stamped a start time.
        if (speechStartTime == 0L) return
        val duration = System.currentTimeMillis() - speechStartTime
    }

    final override fun onEvent(eventType: Int, params: Bundle?) {}

    final override fun onPartialResults(partialResults: Bundle?) {}
}
