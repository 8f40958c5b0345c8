package app.review.patterndetail

import android.speech.tts.TextToSpeech
import app.review.patterndetail.SampleSentencesFragment.SentenceAdapter.SentenceViewHolder
import app.util.stripAsterisks

internal fun SampleSentencesFragment.speakerClickAction(holder: SentenceViewHolder) {
    // A matching item starts a prefetch instead of speaking.
    if (holder.item == viewModel?.sampleSentences?.value) {
        viewModel?.launchPrefetch()
    } else {
        viewModel?.let { model ->
            holder.item?.let { model.sampleSentences.value = it }
        }
        // QUEUE_FLUSH cuts off any speech in progress. Asterisks are stripped from the text before
        // it is spoken.
        textToSpeech?.speak(holder.item?.text?.toString()?.stripAsterisks(), TextToSpeech.QUEUE_FLUSH, null, "")
    }
}
