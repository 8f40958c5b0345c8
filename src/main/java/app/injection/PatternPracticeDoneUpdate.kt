/*
 * Runs once a pattern-practice problem is finished. It unwraps the problem info from the result,
 * stops clicks on the choices, and writes the sentence into both sentence views. invokeSuspend
 * does all the work and never suspends. invoke builds a fresh instance and runs it at once, while
 * create builds one to be resumed later. Whether the highlighted view keeps the plain layout or
 * gets a line break before the problem word depends on comparing the line counts of the two text
 * views, so sentenceText is set before that check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.injection

import android.util.TypedValue
import androidx.core.view.children
import app.support.AppHelpers
import app.util.findPhraseRange as findWordRange
import app.util.TextSizeUtils
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment\$updateViewWhenProblemDone\$1", sourceFile = "PatternPracticeFragment.kt", lineNumbers = [], methodName = "invokeSuspend")
internal class PatternPracticeDoneUpdate(val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?, val fragment: PatternPracticeFragment, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // A null result, or one that yields no problem info, ends the update with nothing changed.
        val problemInfo = problemResult?.let { AppHelpers.getProblemInfo(it) } ?: return Unit

        // disable button
        val choiceBox = fragment.binding.choiceBox
        // Only direct children of the choice box are made unclickable; nested views keep their own
        // click state.
        choiceBox.children.forEach { child ->
            child.isClickable = false
        }

        val problemSentence = problemInfo.problemSentence()
        val problemWord = problemInfo.problemWord()
        val answerWord = problemInfo.answerWord()
        val wordIndex = problemInfo.wordIndex()

        if (!problemSentence.isNullOrEmpty() && !problemWord.isNullOrEmpty() && !answerWord.isNullOrEmpty()) {
            // answer replace to problem word not answer word
            val sentence = if (!problemSentence.contains(problemWord, false)) {
                // convert answer word to problem word
                problemSentence.replace(answerWord, problemWord)
            } else problemSentence

            // The sentence view gets the plain string; the highlighted view later gets a styled
            // version of the same string.
            fragment.binding.sentenceText.text = sentence

            // check if text need to go next line
            if (fragment.binding.sentenceText.lineCount == fragment.binding.highlightedSentenceText.lineCount) {
                // When the line counts are equal, the highlighted copy is reset to size 36 and
                // styled without any break.
                TextSizeUtils.applyTextSize(fragment.binding.highlightedSentenceText, 36)
                fragment.binding.highlightedSentenceText.text = fragment.highlightProblemWord(sentence, problemWord, wordIndex, false, problemInfo)
            } else {
                // move problem word to new line
                val b = StringBuilder(sentence)
                var resultText: CharSequence = b

                // A wordIndex above 1 passes wordIndex - 1 to the search, e.g. 3 passes 2. A
                // result whose last is negative counts as not found, so the search falls back to
                // index 0.
                val wordRange = if (wordIndex > 1) {
                    val range = findWordRange(b.toString(), problemWord, wordIndex - 1)
                    if (range.last < 0) findWordRange(b.toString(), problemWord, 0) else range
                } else {
                    findWordRange(b.toString(), problemWord, 0)
                }
                val wordStart = wordRange.first
                // A word found at index 0 gets no break. Otherwise the single character before it
                // is replaced by one newline, so the text length and the found range stay the
                // same.
                if (wordStart >= 0 || wordRange.last >= 0) {
                    // replace problem word's first index to line break for newLine
                    if (wordStart > 0) {
                        b.replace(wordStart - 1, wordStart, "\n")
                    }
                    // resultText still refers to b, so the highlight is built from the text with
                    // the inserted newline.
                    resultText = fragment.highlightProblemWord(resultText, problemWord, wordIndex, false, problemInfo)
                }

                // shrink the text size until the problem word fits the width
                val maxWidth = fragment.binding.sentenceText.width - 50f
                // Starts at 36 dp and drops by 1 on each pass while the problem word, measured
                // with sentenceText's paint, is at least the view width minus 50 px wide. For
                // example, a width of 600 gives a limit of 550.
                var textSize = 36f
                var textSizeFlag: Boolean
                do {
                    textSizeFlag = fragment.binding.sentenceText.paint.measureText(problemWord, 0, problemWord.length) >= maxWidth
                    if (textSizeFlag) {
                        textSize -= 1f
                        // setTextSize updates the paint, so the next measureText uses the smaller
                        // size.
                        fragment.binding.sentenceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                    }
                } while (textSizeFlag)

                // Both the size helper and setTextSize get the final size; the loop only yields
                // whole values, so toInt loses nothing.
                TextSizeUtils.applyTextSize(fragment.binding.highlightedSentenceText, textSize.toInt())
                fragment.binding.highlightedSentenceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                fragment.binding.highlightedSentenceText.text = resultText
            }
        }
        return Unit
    }

    /**
     * Builds a new instance carrying the same result and fragment, then runs its body immediately
     * with a success result.
     */
    override fun invoke(c: CoroutineScope, o: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        return PatternPracticeDoneUpdate(problemResult, fragment, o as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    /**
     * Returns a new instance holding the same result and fragment, for the coroutine machinery to
     * resume.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return PatternPracticeDoneUpdate(problemResult, fragment, completion as Continuation<Any?>)
    }
}
