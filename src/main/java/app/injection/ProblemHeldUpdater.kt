/*
 * Shows the answered state of a four-choice video question. Every choice except the selected one
 * is hidden, and all choices become unclickable. On a wrong answer, the choice whose text matches
 * the answer sentence is also kept visible. Any open popup is then replaced by a correct bar or a
 * wrong bar, and the wrong bar names that choice's letter. The new popup is shown at popupAnchor,
 * then resized and offset.
 */
package app.injection

import android.view.Gravity
import android.view.View
import app.feedback.popup.CorrectBarPopup
import app.feedback.popup.WrongBarPopup
import app.support.getProblemInfo
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment
import kotlin.math.roundToInt
import app.util.dpToFloat

/**
 * Handles the `ProblemState#held` state.
 */
class ProblemHeldUpdater(
    private val data: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    private val fragment: VideoChoiceAnswerFragment
) {
    suspend fun invokeSuspend() {
        val info = data?.getProblemInfo() ?: return

        // index tracks each pair's position inside the forEach. correctIndex stays 0 (letter A)
        // when no choice text matches the answer sentence.
        var index = 0
        var correctIndex = 0

        val allCheckers = listOf(
            Pair(fragment.binding.choiceA, fragment.binding.choiceCheckA),
            Pair(fragment.binding.choiceB, fragment.binding.choiceCheckB),
            Pair(fragment.binding.choiceC, fragment.binding.choiceCheckC),
            Pair(fragment.binding.choiceD, fragment.binding.choiceCheckD),
        )

        allCheckers.forEach {
            val v = index++

            if (info.correct == false && v == fragment.selectedIndex) {
                // A wrongly selected choice is disabled as well as made unclickable.
                it.first.isEnabled = false
                it.second.isEnabled = false
            }

            it.first.visibility = if (v == fragment.selectedIndex) View.VISIBLE else View.INVISIBLE
            it.second.visibility = if (v == fragment.selectedIndex) View.VISIBLE else View.INVISIBLE

            it.first.isClickable = false
            it.second.isClickable = false

            if (info.correct == false && it.first.text == info.answerSentence()) {
                // Highlight the correct answer when the student selects the wrong answer.
                it.first.visibility = View.VISIBLE
                it.second.visibility = View.VISIBLE

                correctIndex = v
            }
        }

        // The old popup is dismissed before the field is overwritten, so it does not stay on
        // screen with no reference left to close it.
        fragment.popupWindow?.dismiss()
        fragment.popupWindow = if (info.correct == true) {
            CorrectBarPopup(fragment.layoutInflater)
        } else {
            // The letter is taken at correctIndex; for example, a match at index 2 appends " C" to
            // the wrong-answer message.
            WrongBarPopup(
                fragment.layoutInflater,
                fragment.getString(R.string.wrong_answer_message_incorrect) + " "
                        + arrayOf("A", "B", "C", "D").asList()[correctIndex]
            )
        }

        fragment.popupWindow?.showAtLocation(
            fragment.binding.popupAnchor,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            0,
            0
        )


        // density is pixels per dp. At 2.0, the y offset is 32 + 4 = 36 px, and the width is the
        // root width minus 80 px (20 dp on each side).
        val density = fragment.resources.dpToFloat(1)
        val yOffset = (16 * density).roundToInt() + 4
        val popupWidth = fragment.binding.rootLayout.width - (density * 20 * 2).roundToInt()
        // PopupWindow.update only changes a popup that is showing, so this call must come after
        // showAtLocation.
        fragment.popupWindow?.update(fragment.binding.popupAnchor, 0, yOffset, popupWidth, -2)
    }
}
