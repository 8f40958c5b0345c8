/*
 * Handles a sentence's speaker tap. Tapping the current sentence starts a prefetch. Tapping
 * another sentence makes it current and reads its text aloud with asterisks stripped.
 * SpeakerClickAction wraps this as a suspend function for the click dispatcher.
 */
package app.review.patterndetail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.speech.tts.TextToSpeech
import app.review.patterndetail.SampleSentencesFragment.SentenceAdapter.SentenceViewHolder
import app.util.stripAsterisks

internal fun SampleSentencesFragment.speakerClickAction(holder: SentenceViewHolder) {
    // This compares the holder's item with the view model's current sentence by equality.
    if (holder.item == viewModel?.sampleSentences?.value) {
        viewModel?.launchPrefetch()
    } else {
        viewModel?.let { model ->
            holder.item?.let { model.sampleSentences.value = it }
        }
        // QUEUE_FLUSH cuts off any speech in progress, so only the tapped sentence is heard.
        textToSpeech?.speak(holder.item?.text?.toString()?.stripAsterisks(), TextToSpeech.QUEUE_FLUSH, null, "")
    }
}

/** A sentence's speaker button, in the form the click dispatcher launches it. */
class SpeakerClickAction(
    private val fragment: SampleSentencesFragment,
    private val holder: SentenceViewHolder,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used, and the action runs straight through without suspending.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.speakerClickAction(holder)
}
