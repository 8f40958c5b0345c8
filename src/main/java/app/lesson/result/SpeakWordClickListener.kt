/*
 * Reads a word row aloud. Clicks are ignored when the holder's position is unbound (negative) or
 * outside the word list. Otherwise the row's text is spoken with QUEUE_FLUSH, which cuts off any
 * speech in progress.
 */
package app.lesson.result

import android.speech.tts.TextToSpeech
import android.view.View

class SpeakWordClickListener(
    private val adapter: ReviewWordAdapter,
    private val holder: WordViewHolder
) : (View) -> Unit {

    override fun invoke(v: View) {
        val position = holder.bindingAdapterPosition
        if (position < 0 || position >= adapter.wordList.size) return

        val wordText = holder.binding.wordText.text ?: return
        adapter.fragment.attachedFragment?.textToSpeech?.speak(wordText as String, TextToSpeech.QUEUE_FLUSH, null, "")
    }
}
