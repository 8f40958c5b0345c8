package app.injection

import android.graphics.Color
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.DictationFragment

/**
 * Locks the answer row first, then marks each word with a score of zero or below. If no scores
 * exist, it returns after locking.
 */
private fun DictationFragment.DictationDoneUpdate() {
    binding.userAnswer.isEnabled = false
    for (v in binding.userAnswer.children) {
        val wordLayout = v as ConstraintLayout
        // Child 1 of each word layout is the input field; it is disabled as well as the row.
        wordLayout.getChildAt(1).isEnabled = false
    }
    val color = resources.getColor(R.color.problem_wrong_answer_popup, null)

    val wordScoresList = problemViewModel?.wordScores?.value ?: return
    val childCount = binding.userAnswer.childCount
    for (ws in wordScoresList) {
        val index = ws.position.first
        // Positions outside the current row are skipped, so a score list longer than the row
        // cannot throw.
        if (index in 0 until childCount) {
            val wordLayout = binding.userAnswer.getChildAt(index)
            if (wordLayout is ConstraintLayout && ws.score <= 0) {
                val userInput = wordLayout.getChildAt(1) as EditText
                userInput.setTextColor(color)
                userInput.setBackgroundColor(Color.WHITE)
            }
        }
    }
}
