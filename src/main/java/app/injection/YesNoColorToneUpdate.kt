/*
 * Applies the pair's first value as selectedChoice and both text colors, and its second as
 * answerIndex. The first value then colors the question, the sentence and every choice, and each
 * choice gets overlayColor as background.
 */
package app.injection

import android.widget.TextView
import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.problem.layout.YesNoSentenceFragment

internal fun YesNoColorToneUpdate(colors: Pair<Int, Int>, fragment: YesNoSentenceFragment) {
    val selectedColor = colors.first
    val selectedIndex = colors.second
    fragment.selectedChoice = selectedColor
    fragment.answerIndex = selectedIndex
    fragment.selectedTextColor = selectedColor
    fragment.defaultTextColor = selectedColor
    fragment.binding.questionText.setTextColor(fragment.selectedChoice)
    fragment.binding.sentenceText.setTextColor(fragment.selectedChoice)
    fragment.binding.choiceBox.children.forEach {
        // Every child of choiceBox must be a TextView, or this cast throws.
        val view = it as TextView
        view.setTextColor(fragment.selectedChoice)
        view.setBackgroundColor(fragment.overlayColor)
    }
}
