/*
 * Fills a multiple-choice screen with the current problem's words and wires a click handler to
 * each choice row. It runs only when the fragment has a problem view model and the result yields a
 * ProblemInfo. The words are shuffled and written into the rows of choiceContainer in order, and
 * the lesson type decides which of two click bindings each row gets.
 */
package app.injection

import android.widget.LinearLayout
import android.widget.TextView
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceFragment
import app.support.AppHelpers
import app.util.stripQuotes

class MultipleChoiceStartedAction(
    private val fragment: MultipleChoiceFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
) {

    fun invokeSuspend() {
        fragment.problemViewModel?.let { _ ->
            problemResult?.let {
                AppHelpers.getProblemInfo(it)?.let { problemInfo ->
                    fragment.selectedIndex = -1
                    // Each word-list entry is read as a string with its quotes stripped, and null
                    // entries stay null. After shuffling, word i goes into row i. Words beyond the
                    // row count are dropped, because getChildAt returns null there, and extra rows
                    // keep their old text.
                    problemInfo.wordList()?.map {
                        it?.asString?.let {
                            it.stripQuotes()
                        }
                    }?.let { wordArray ->
                        wordArray.shuffled().forEachIndexed { index, word ->
                            (fragment.choiceBinding.choiceContainer.getChildAt(index) as? LinearLayout)?.let { row ->
                                (row.getChildAt(0) as? TextView)?.text = word
                                val isSupportLanguage = fragment.problemViewModel?.lessonType?.isSupportLanguage() == true

                                // Support-language lessons get a ChoiceClickListener that holds
                                // the shown word; other lessons go through bindChoiceClick, which
                                // gets only the index.
                                if (isSupportLanguage) {
                                    fragment.choiceBinding.choiceContainer.getChildAt(index)
                                        .setOnClickListener(
                                            ChoiceClickListener(
                                                fragment, index, word
                                            )
                                        )
                                } else {
                                    fragment.bindChoiceClick(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
