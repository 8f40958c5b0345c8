/*
 * Speaks the given text through the activity's text-to-speech, replacing anything queued, and
 * skips null or empty text.
 */
package app.lesson.coroutines

import android.speech.tts.TextToSpeech
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

class SpeakTextAction(private val text: String?, private val activity: LessonActivity) {

    fun run() {
        if (text.isNullOrEmpty()) return
        activity.textToSpeech?.let {
            it.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }
}
