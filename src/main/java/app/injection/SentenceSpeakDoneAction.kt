/*
 * Shows the spoken answer sentence with each word boxed in a color that marks whether its score is
 * above zero. It walks the word scores in order and copies the matching word of the answer into a
 * spannable. Each word is wrapped in an OutlinedBoxSpan: scored words use the current score pair's
 * colors, and the others use the wrong-answer color with white text.
 */
package app.injection

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.graphics.ColorUtils
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment
import span.OutlinedBoxSpan
import app.support.AppHelpers

class SentenceSpeakDoneAction(
    private val fragment: SentenceListenAndSpeakFragment,
) {

    fun invokeSuspend() {
        val origin = fragment.resources.getColor(R.color.problem_wrong_answer_popup, null)
        fragment.problemViewModel?.currentScoreLiveData?.value?.let { currentScore ->
            val correctColor = currentScore.first
            val correctTextColor = currentScore.second
            fragment.problemViewModel?.currentProblemLiveData?.value?.let {
                AppHelpers.getProblemInfo(it)?.let {
                    it.answerSentence()?.let { answer ->
                        fragment.problemViewModel?.wordScoreLiveData?.value?.let { wordScores ->
                            val ss = SpannableStringBuilder()
                            wordScores.forEach { wordScore ->
                                val currentIndex = ss.length
                                if (currentIndex > 0) {
                                    ss.append(' ')
                                }
                                val startIndex = if (currentIndex == 0) 0 else currentIndex + 1
                                val endIndex = answer.indexOf(' ', startIndex).let { indexOf ->
                                    if (indexOf >= 0) indexOf else answer.length
                                }
                                val word = answer.substring(startIndex, endIndex)
                                ss.append(word)
                                // The correct text color is darkened by blending it 10 percent
                                // toward black.
                                val span = if (wordScore.score > 0) {
                                    OutlinedBoxSpan(
                                        fillColor = correctColor,
                                        textColor = ColorUtils.blendARGB(correctTextColor, Color.BLACK, 0.1f),
                                        rounded = true,
                                        cornerRadius = 20f
                                    )
                                } else {
                                    OutlinedBoxSpan(
                                        fillColor = origin, textColor = Color.WHITE,
                                        rounded = true,
                                        cornerRadius = 20f
                                    )
                                }
                                // The span covers as many characters as the scored word has, not
                                // the copied answer word. One word is added per score, so the
                                // number of scores decides how many answer words appear.
                                ss.setSpan(
                                    span, startIndex, startIndex + wordScore.word.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                            }

                            fragment.binding.answerText.text = ss
                        }
                    }
                }
            }
        }
    }
}
