/*
 * Handles a tap on a sentence's speaker button. Tapping the sentence that is already the view
 * model's current result restarts playback through the view model; tapping any other sentence
 * selects it and speaks its asterisk-stripped text at once.
 */
package app.lesson.patternintro

import android.speech.tts.TextToSpeech
import app.util.stripAsterisks
import app.word.tasks.checkSpeakResult

private fun SampleSentencesFragment.SpeakerClickCoroutine(
    holder: SampleSentencesFragment.SentenceAdapter.SentenceViewHolder
) {
    // Without a view model the tap does nothing.
    val viewModel = viewModel ?: return
    viewModel.clearSelection()
    val item = holder.boundItem
    val currentItem = this@SpeakerClickCoroutine.viewModel?.result?.value
    if (item == currentItem) {
        viewModel.startTts()
    } else {
        item?.let { viewModel.selectSentence(it) }
        // QUEUE_FLUSH drops any speech still queued, so only the new sentence is heard.
        tts?.let { tts ->
            tts.speak(
                /* text = */ holder.boundItem?.text?.stripAsterisks(),
                /* queueMode = */ TextToSpeech.QUEUE_FLUSH,
                /* params = */ null,
                /* utteranceId = */ ""
            ).checkSpeakResult()
        }
    }
}
