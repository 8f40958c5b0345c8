/*
 * Fetches a word and fetches it again while the response is a network error, with spanRequestState
 * reflecting each attempt. It then publishes the result to wordLiveData: the value with true on
 * success, otherwise the null value with false. Afterwards it clears isSpanPending, removes the
 * highlight color span over the word and publishes the text again.
 */
package app.word.tasks

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.span.WordClickSpan
import app.util.delay3Seconds
import app.util.isNetworkError
import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel

class WordLookupJob(
    private val model: LearningViewModel,
    private val word: String,
    private val wordSpan: WordClickSpan,
) {
    suspend fun run() {
        var response = model.wordRepository.getWord(word)
        do {
            val error = response.isNetworkError()
            // 네트워크 끊김 등의 에러 처리
            model.spanRequestState.value = error
            error.delay3Seconds()
            if (error) {
                response = model.wordRepository.getWord(word)
            }
        } while (error)

        if (response.isSuccess) {
            // A success is expected to carry a non-null word, or !! throws.
            model.wordLiveData.value = Pair(response.getOrNull()!!, true)
        } else {
            model.wordLiveData.value = Pair(response.getOrNull(), false)
        }

        //span 로딩 종료
        model.isSpanPending = false
        val spannableText = model.spannableText.value
        spannableText as SpannableStringBuilder
        val spans = spannableText.getSpans(wordSpan.wordStart, wordSpan.wordEnd, ForegroundColorSpan::class.java)
        // Only the most recently added color span overlapping the word is removed.
        spans.lastOrNull()?.let { span ->
            spannableText.removeSpan(span)
        }
        // The builder is assigned back so that observers see the removed highlight.
        model.spannableText.value = spannableText
    }
}
