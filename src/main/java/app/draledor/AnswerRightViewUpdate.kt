/*
 * Shows a correct answer on the multiple-choice card. It blocks further answers, reveals the check
 * icon of the chosen row and recolors that row's label and background with colors stored on the
 * fragment, then disables every row.
 */
package app.draledor

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.topic.problem.card.TopicMultipleChoiceFragment
import app.util.tintDrawable

// Marks the selected choice as right and disables all choices
class AnswerRightViewUpdate(
    private val fragment: TopicMultipleChoiceFragment
) {
    fun invokeSuspend() {
        fragment.ready = false
        // If resultIndex has no row, the call returns before any row is disabled; ready is already
        // false by then.
        val row = fragment.binding.choiceBox.getChildAt(fragment.resultIndex) ?: return
        val rowView = row as LinearLayout
        val label = rowView.getChildAt(0) as TextView
        val icon = rowView.getChildAt(1) as ImageView
        icon.setVisibility(View.VISIBLE)
        // pageIndex and mainIndex hold the color values that ProblemStartedViewUpdate stored for
        // this problem.
        label.setTextColor(fragment.pageIndex)
        val rowBackground = rowView.background
        rowBackground.tintDrawable(fragment.mainIndex)
        val optionContainer = fragment.binding.choiceBox
        // Each child of choiceBox must be a LinearLayout, or the cast throws.
        for (option in optionContainer.children) {
            val rowOption = option as LinearLayout
            rowOption.setEnabled(false)
        }
    }
}
