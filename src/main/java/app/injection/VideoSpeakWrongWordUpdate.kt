/*
 * Marks mispronounced words in a video-speak sentence after the problem is done. It takes the word
 * scores from the fragment's view model and copies the sentence as plain text into a new
 * SpannableStringBuilder. For each score with an in-range position, it clears foreground color
 * spans over that range and boxes the word when the score is under 100. The rebuilt text then
 * replaces the sentence view's text, and because the copy starts from toString, any styling the
 * view had before is dropped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.injection

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import span.OutlinedBoxSpan
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment\$updateViewWhenProblemDone\$1", sourceFile = "VideoSpeakWithMicFragment.kt", lineNumbers = [], methodName = "invokeSuspend")
internal class VideoSpeakWrongWordUpdate(val fragment: VideoSpeakWithMicFragment, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()

        val problemViewModel = fragment.problemViewModel ?: return Unit

        // check word scores from problemViewModel
        val wrongWords = problemViewModel.wordScores?.value

        // Null or empty scores leave the sentence untouched.
        if (wrongWords.isNullOrEmpty()) return Unit

        // get wrong answer popup color
        val wrongAnswerPopupColorCode = fragment.resources.getColor(R.color.problem_wrong_answer_popup, null)

        val originSpannable = SpannableStringBuilder(fragment.binding.sentenceText.text.toString())

        wrongWords.forEach { wordScore ->
            // skip positions outside the text
            val end = wordScore.position.last
            // Only position.last is checked. It must be a valid character index, e.g. 0 to 9 for a
            // 10-character sentence; first is not checked here.
            if (end < 0 || end >= originSpannable.length) return@forEach

            // find right answer span
            originSpannable.getSpans(
                    wordScore.position.first,
                    wordScore.position.last,
                    ForegroundColorSpan::class.java)?.let {
                originSpannable.removeSpan(it)
            }

            // Scores of 100 or more keep plain text. The span end is last + 1 because span ends
            // are exclusive, so a position of 4..7 boxes characters 4 through 7.
            if (wordScore.score < 100) {
                // wrong word
                originSpannable.setSpan(
                        OutlinedBoxSpan(
                                fillColor = wrongAnswerPopupColorCode,
                                textColor = -1
                        ),
                        wordScore.position.first,
                        wordScore.position.last + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The text is assigned once, after every score has been processed.
        fragment.binding.sentenceText.text = originSpannable

        return Unit
    }

    /**
     * Builds a new instance for the same fragment and runs its body immediately with a success
     * result.
     */
    override fun invoke(c: CoroutineScope, o: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        return VideoSpeakWrongWordUpdate(fragment, o as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return VideoSpeakWrongWordUpdate(fragment, completion as Continuation<Any?>)
    }
}
