/*
 * Shows a wrong answer on the multiple-choice card: the chosen row's label is recolored and shaken
 * and its background is tinted. Unlike the right-answer update, the rows stay enabled.
 */
package app.draledor

import android.widget.LinearLayout
import android.widget.TextView
import app.ui.animation.ViewAnimations
import com.jalnelia.mangolingo.fragments.topic.problem.card.TopicMultipleChoiceFragment
import app.util.tintDrawable

// Marks the selected choice as wrong and shakes its label
class AnswerWrongViewUpdate(
    private val fragment: TopicMultipleChoiceFragment
) {
    fun invokeSuspend() {
        fragment.ready = false
        // A resultIndex with no matching row skips all styling.
        val row = fragment.binding.choiceBox.getChildAt(fragment.resultIndex) ?: return
        val rowView = row as LinearLayout
        val label = rowView.getChildAt(0) as TextView
        // offsetIndex and choiceCount hold colors set by ProblemStartedViewUpdate.
        label.setTextColor(fragment.offsetIndex)
        ViewAnimations.shakeView(label).start()
        val rowBackground = rowView.background
        rowBackground.tintDrawable(fragment.choiceCount)
    }
}
