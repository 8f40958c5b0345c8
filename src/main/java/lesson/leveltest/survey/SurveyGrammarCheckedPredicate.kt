package lesson.leveltest.survey

import android.view.View
import android.widget.CheckedTextView

// True when the checked state of the answer view matches the expected value of its choice.
class SurveyGrammarCheckedPredicate(private val choices: Array<Pair<String, Boolean>>) :
    (Int, View) -> Boolean {
    /**
     * Child index must line up with choices[index]; every child must be a CheckedTextView.
     */
    override fun invoke(index: Int, view: View): Boolean =
        (view as CheckedTextView).isChecked == choices[index].second

}
