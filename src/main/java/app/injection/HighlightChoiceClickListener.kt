/*
 * Handles a tap on one multiple-choice row. The tapped row is highlighted and the row tapped
 * before is reset. The fragment's lastClickedIndex then moves to this row, the answer goes to the
 * problem view model, and a click sound plays. The fragment holds the state the rows share: the
 * last index, the text colour and the choice layout.
 */
package app.injection

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.effects.playPressSound
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceFragment
import kotlinx.coroutines.launch
import app.problem2.answerChoiceCharacter
import app.problem2.answerChoiceWord

internal class HighlightChoiceClickListener(
    private val fragment: MultipleChoiceFragment,
    private val index: Int,
    private val indicator: ImageView,
    private val textView: TextView,
    private val choiceItem: LinearLayout,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.problemViewModel ?: return
        // Tapping the row already chosen does nothing: no second answer is sent and no sound
        // plays.
        if (fragment.lastClickedIndex == index) {
            return
        }
        indicator.visibility = View.VISIBLE
        textView.setTextColor(fragment.correctTextColor)
        choiceItem.setBackgroundColor(Color.WHITE)
        // This lookup runs before lastClickedIndex moves, so it finds the old row. An index
        // outside choiceLayout makes getChildAt return null, and then nothing is reset.
        val previousClickedItem =
            fragment.binding.choiceLayout.getChildAt(fragment.lastClickedIndex) as LinearLayout?
        previousClickedItem?.let {
            it.setBackgroundResource(R.drawable.background_problem_word)
            (it.getChildAt(0) as TextView).setTextColor(fragment.correctTextColor)
            (it.getChildAt(1) as ImageView).visibility = View.GONE
        }
        fragment.apply { lastClickedIndex = index }
        // Type B sends both the index and the text, launched in viewModelScope. Other types send
        // only the word, called directly.
        if (fragment.questionType == "B") {
            fragment.problemViewModel?.let { viewModel ->
                viewModel.viewModelScope.launch { viewModel.answerChoiceCharacter(index, textView.text.toString()) }
            }
        } else {
            val word = textView.text.toString()
            fragment.problemViewModel?.answerChoiceWord(word)
        }
        val activity = fragment.activity
        if (activity != null) {
            activity.lifecycleScope.launch { activity.playPressSound(R.raw.click_03) }
        }
    }
}
