/*
 * Builds the dictation answer row when a problem result arrives. It unwraps the problem and sets
 * the audio controller's visibility, then stops early if the answer, view model, live state or
 * colours are missing, or if the state is finished. With audio it shows the controller and calls
 * skipProblem. Without audio it publishes the player anchor's on-screen bounds to playerViewModel
 * once layout gives the anchor a width. It then inflates one item per answer word and chains focus
 * through the editable blanks, and each blank's text changes go to updateDictationWordJob with
 * that blank's index.
 */
package app.injection

import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.model.LiveValueState
import app.problem2.ProblemState
import app.problem2.updateDictationWordJob
import unnamed.hasAudio
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.DictationFragment
import kotlinx.coroutines.launch
import kotlin.math.max

class DictationProblemStartedUpdate(
    private val result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    private val fragment: DictationFragment
) {
    /**
     * Each early return stops before the answer row is touched, but the controller's visibility is
     * already set from hasAudio before the answer sentence is checked.
     */
    operator fun invoke() {
        result ?: return
        val problem = getProblemInfo(result) ?: return
        val binding = fragment.binding
        val audio = binding.controller
        val hasAudio = problem.hasAudio()
        audio.visibility = if (hasAudio) View.VISIBLE else View.GONE
        val answer = problem.answerSentence() ?: return
        val words = answer.split(" ")
        val viewModel = fragment.problemViewModel ?: return
        val state = viewModel.stateLiveData?.value as? LiveValueState ?: return
        if (state.isFinishedState()) return

        if (problem.hasAudio()) {
            fragment.binding.apply {
                controller.visibility = View.VISIBLE
            }
            viewModel.skipProblem()
        } else {
            fragment.binding.apply {
                problemPlayerAnchor.visibility = View.VISIBLE
            }

            fragment.binding.apply {
                problemPlayerAnchor.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Layout can fire before the anchor has a size; waiting for a non-zero
                            // right edge and then removing the listener publishes the rect once,
                            // from the first sized layout.
                            if (v != null && right != 0) {
                                v.removeOnLayoutChangeListener(this)
                                // The corner comes from screen coordinates and the size from
                                // layout bounds: an anchor at (16, 400) with left 0, right 300,
                                // top 0 and bottom 120 yields Rect(16, 400, 316, 520).
                                val position: IntArray = IntArray(2).also { v.getLocationOnScreen(it) }
                                val x = position[0]
                                val y = position[1]

                                fragment.playerViewModel
                                    .viewRect.value = Rect(x, y, x + (right - left), y + (bottom - top))
                            }
                        }
                    }
                )
            }
        }

        val layout = fragment.binding.userAnswer
        // The row is hidden and emptied before rebuilding; nothing in this method sets it visible
        // again.
        layout.visibility = View.GONE
        val min = words.size
        // The loop runs to the larger count: with three answer words and a state word count of
        // five it runs five times, and indices 3 and 4 stop at the range check below.
        val max = max(state.wordCount(), min)

        layout.removeAllViews()

        var prevView: EditText? = null

        // A missing colour pair returns after the row has been emptied, so it is left with no
        // items.
        val colors = viewModel.colorsLiveData?.value as? Pair<Int, Int> ?: return
        for (i in 0 until max) {
            val view = fragment.layoutInflater.inflate(R.layout.item_dictation_text, layout, false) as ConstraintLayout
            val wordTextView = view.getChildAt(0) as TextView
            val wordEditText = view.getChildAt(1) as EditText

            view.backgroundTintList = colorStateList(colors.first)
            view.clipToOutline = true
            wordEditText.setTextColor(colors.second)

            if (i !in words.indices) continue
            val word = words[i]

            // Where isCorrectAt is true the item becomes an editable blank: the word sits in the
            // TextView in transparent text, and the EditText is prefilled with the word's last
            // character and limited to its length, so "tea" gives "a" with a limit of 3.
            if (state.isCorrectAt(i) && i in words.indices) {
                wordTextView.setTextColor(Color.TRANSPARENT)

                wordTextView.text = word
                wordEditText.setText(word.last().toString(), TextView.BufferType.NORMAL)
                wordEditText.filters = arrayOf(InputFilter.LengthFilter(word.length))

                // Chain focus from the previous blank to this one
                prevView?.apply {
                    // An id is generated only when a previous blank exists, so the first blank
                    // keeps its inflated id and each later blank gets a fresh id that the blank
                    // before it names as its next-down focus target.
                    val newId = View.generateViewId()
                    nextFocusDownId = newId
                    wordEditText.id = newId
                }

                val myIndex = i
                wordEditText.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                        override fun afterTextChanged(editable: Editable?) {
                            // The check waits until the fragment is at least started; the word is
                            // sent only while a problem result exists and its state is not
                            // PROBLEM_DONE.
                            fragment.lifecycleScope.launchWhenStarted {
                                val state = fragment.problemViewModel?.problemResultLiveData?.value
                                    ?.let { getProblemState(it) }
                                if (state != null && state != ProblemState.PROBLEM_DONE) {
                                    val viewModel = fragment.problemViewModel
                                    viewModel?.apply {
                                        viewModelScope.launch {
                                            // The view model receives the blank's index and its
                                            // full current text, not just the changed characters.
                                            this@apply.updateDictationWordJob(myIndex, editable.toString())
                                        }
                                    }
                                }
                            }
                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    }
                )
                prevView = wordEditText

            } else {
                // Other positions show the word in the secondary colour with input disabled, so
                // they take no part in focus chaining or text updates.
                wordTextView.setTextColor(colors.second)
                wordTextView.text = word
                wordEditText.isEnabled = false
            }
            fragment.binding.userAnswer.addView(view)
        }
    }
}
