/*
 * After a single-trial word scramble is answered, disables the answer box and marks as incorrect
 * the word box views for blanks the user got wrong.
 */
package app.injection

import android.widget.TextView
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment
import app.support.AppHelpers
import unnamed.parseUserAnswerSentence
import app.injection.ProblemViewHelper

class WordScrambleProblemDoneAction(
    private val fragment: WordScrambleSingleTrialsFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
) {

    fun invokeSuspend() {
        fragment.binding.answerBox.isClickable = false
        problemResult?.let {
            AppHelpers.getProblemInfo(it)?.let {
                // Positions whose answer flag is false
                it.parseUserAnswerSentence()?.let {
                    it.mapIndexedNotNull { index, b -> index.takeIf { b.not() } }
                }?.let { indexes ->
                    fragment.problemViewModel?.remainingCountLiveData?.value?.let {
                        for (i in 0 until it.size()) {
                            val index = it.keyAt(i)
                            val char = it.valueAt(i)
                            // indexOfKey on keyAt(i) gives back the entry's position. Wrong flags
                            // are therefore matched by the blank's order, while the view is looked
                            // up by its key. With keys 2 and 5 and flags true, false, only word
                            // box child 5 is marked.
                            val scrambleIndex = it.indexOfKey(index)
                            if (indexes.contains(scrambleIndex)) {
                                // Children that are missing or are not TextViews are skipped.
                                val textView = fragment.binding.wordBox.getChildAt(index) as? TextView
                                textView?.let {
                                    ProblemViewHelper.showIncorrect(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
