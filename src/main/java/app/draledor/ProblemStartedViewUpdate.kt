/*
 * Prepares the multiple-choice card when its problem starts. It first stores a set of color values
 * on the fragment, which the answer updates read later. It then applies them to every choice row
 * as pressed and default tints, and finally fills up to four rows with the problem's words in
 * shuffled order, each with a click listener.
 */
package app.draledor

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfoStatus
import com.jalnelia.mangolingo.fragments.topic.problem.card.TopicMultipleChoiceFragment
import graphics.toColorFilter
import app.util.applyAlpha

// Resets the choice colors and fills the choices with the shuffled words of the started problem
class ProblemStartedViewUpdate(
    private val fragment: TopicMultipleChoiceFragment,
    private val problemResult: Result<Pair<TopicItemInfo, TopicItemInfoStatus>>?
) {
    fun invokeSuspend() {
        // With no progress value, the call returns before any field or row is touched.
        val progressPair = fragment.viewModel.progress.value ?: return
        // The progress index is stored both as startIndex and as pageIndex, and later lines and
        // the answer updates use it as a color int.
        val index = progressPair.first.toInt()
        fragment.selectedChoice = applyAlpha(-1, 10)
        fragment.lastChoice = -1
        fragment.choiceCount = applyAlpha(-1, 0)
        fragment.mainIndex = applyAlpha(-1, 0)
        fragment.startIndex = index
        fragment.endIndex = applyAlpha(-1, 0)
        fragment.offsetIndex = applyAlpha(-1, 50)
        fragment.pageIndex = index
        val optionRow = fragment.binding.choiceBox
        for (view in optionRow.children) {
            val row = view as LinearLayout
            val label = row.getChildAt(0) as TextView
            val icon = row.getChildAt(1) as ImageView
            val normalState = intArrayOf(android.R.attr.state_pressed)
            val pressedState = intArrayOf()
            // ColorStateList takes the first state set that matches, so the pressed entry must
            // come before the empty set, which matches every state as the default.
            val stateTint = ColorStateList(arrayOf(normalState, pressedState), intArrayOf(fragment.lastChoice, fragment.selectedChoice))
            val stateText = ColorStateList(arrayOf(normalState, pressedState), intArrayOf(fragment.endIndex, fragment.startIndex))
            row.setBackgroundTintList(stateTint)
            label.setTextColor(stateText)
            val iconDrawable = icon.getDrawable()
            iconDrawable.setColorFilter(fragment.pageIndex.toColorFilter())
        }
        // A null or failed result, or a missing problem, leaves the labels unchanged and adds no
        // click listeners.
        val problem = problemResult?.getOrNull()?.first?.problem
        if (problem != null) {
            val words = problem.problemWordList()
            val wordTexts = ArrayList<String?>()
            if (words != null) {
                for (word in words) {
                    wordTexts.add(word?.asString)
                }
            }
            // The order is shuffled again on each start, so the row a word lands in varies.
            wordTexts.shuffle()
            // Four rows are assumed; fewer children in choiceBox would make getChildAt return null
            // and the cast throw.
            for (i in 0 until 4) {
                val row = fragment.binding.choiceBox.getChildAt(i) as LinearLayout
                val label = row.getChildAt(0) as TextView
                // With three words, rows 0 to 2 get text, row 3 keeps its old label, and it still
                // gets a click listener.
                if (i >= 0 && i < wordTexts.size) {
                    label.setText(wordTexts.get(i))
                }
                row.setOnClickListener(TopicOptionClickListener(fragment, i, label))
            }
        }
    }
}
