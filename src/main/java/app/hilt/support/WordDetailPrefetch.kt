package app.hilt.support

import android.speech.tts.TextToSpeech
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import kotlin.coroutines.Continuation

/** app.injection.ProfileObserver case 16: once the word is found, its headword is spoken and the word dialog closes. */
class WordDetailPrefetch(
    private val found: Boolean?,
    private val fragment: WordDetailFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (found != true) return
        val headword = fragment.binding.headword
        fragment.tts?.setLanguage(Locale.ENGLISH)
        fragment.tts?.speak(headword, TextToSpeech.QUEUE_FLUSH, null, headword?.toString())
        fragment.requireDialog().cancel()
    }
}
