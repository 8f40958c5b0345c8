/*
 * When showAnswer is true, this clears the player view model's rect, shows the answer area, hides
 * the player anchor, then moves focus and the soft keyboard into one answer field. When it is
 * false it only hides the answer area, and when it is null it does nothing. The field is chosen by
 * the view model's focused index. A missing view model, current problem, problem info or index
 * ends the task early, but the visibility changes already made stay in place.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import app.support.AppHelpers

class DictationAnswerFocusTask(
    private val showAnswer: Boolean?,
    private val dictationFragment: DictationFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showAnswer == true) {
            dictationFragment.playerViewModel.clearRect()
            dictationFragment.binding.userAnswer.visibility = View.VISIBLE
            dictationFragment.binding.problemPlayerAnchor.visibility =
                View.INVISIBLE
            val problemViewModel =
                dictationFragment.problemViewModel ?: return
            val currentProblem =
                problemViewModel.currentProblemLiveData?.value ?: return
            // Problem info is only checked for null here; its contents are not used.
            if (AppHelpers.getProblemInfo(currentProblem) != null) {
                // The focused index comes from the live data value's getOrDefault with 0 passed as
                // the default.
                val focusedIndex =
                    dictationFragment.problemViewModel?.focusedIndexLiveData?.value?.getOrDefault(
                        0
                    ) ?: return
                // This guards getChildAt, which returns null for an out-of-range index. With three
                // answer rows, for example, index 3 is skipped.
                if (focusedIndex in 0 until dictationFragment.binding.userAnswer.childCount) {
                    // Each row must be a ConstraintLayout whose second child is the EditText,
                    // otherwise the casts throw.
                    val focusView =
                        (dictationFragment.binding.userAnswer.getChildAt(focusedIndex) as ConstraintLayout).getChildAt(
                            1
                        ) as EditText
                    // Focus is requested first because the keyboard request targets the focused
                    // view.
                    focusView.requestFocus()
                    val imm =
                        dictationFragment.requireContext()
                            .getSystemService(InputMethodManager::class.java)
                    imm?.showSoftInput(
                        focusView,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }
        } else if (showAnswer == false) dictationFragment.binding.userAnswer.visibility = View.INVISIBLE
    }
}
