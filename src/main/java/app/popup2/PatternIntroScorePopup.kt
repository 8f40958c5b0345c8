/*
 * Builds a full-screen popup that reports how a pattern intro answer went, with a tinted title
 * box, a continue button, an optional retry button and confetti for correct answers. The title
 * text and all tint colours come from the same two inputs, `correct` and `grade`, and
 * `getScoreColor` is the single place that picks the colour. Confetti is started from a one-shot
 * layout listener, because it needs the content view to have been laid out first. Button presses
 * go out through `popupButtonCallback` or a `PopupClickListener` bound to this popup.
 */
package app.popup2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.popup.PopupButtonCallback
import app.popup.PopupClickListener
import app.util.TextSizeUtils
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import nl.dionsegijn.konfetti.xml.KonfettiView

/**
 * A null `grade` with `correct` true means a finished problem with no grade. `iconRes` is only
 * used when `showRetry` is true.
 */
class PatternIntroScorePopup @JvmOverloads constructor(
    inflater: LayoutInflater,
    val correct: Boolean,
    @JvmField val popupButtonCallback: PopupButtonCallback,
    val grade: String? = null,
    showRetry: Boolean = false,
    iconRes: Int = R.drawable.ic_rotate_ccw_16dp
) : PopupWindow(
    inflater.inflate(R.layout.popup_pattern_intro_score, null, false),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
) {

    init {
        // If the inflated content view is null, nothing below runs and the popup shows
        // unconfigured.
        contentView?.let { view ->
            view.clipToOutline = true

            // Confetti depends only on `correct`, so a correct answer with a low or unknown grade
            // still gets it.
            if (correct) {
                // Fires confetti from both sides once the layout has a width
                view.addOnLayoutChangeListener(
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
                            if (v == null) return
                            // A zero right edge means no width yet. Removing the listener first
                            // makes the burst start only once, not on every later relayout.
                            if (right != 0) {
                                v.removeOnLayoutChangeListener(this)
                                val viewLeft = contentView?.findViewById<KonfettiView>(R.id.confetti_left)
                                val viewRight = contentView?.findViewById<KonfettiView>(R.id.confetti_right)
                                // The two configs mirror each other: angle 315 from the left edge
                                // and 225 from the right edge, both at 0.6 of the height.
                                val configLeft = createConfettiConfig(
                                    315, nl.dionsegijn.konfetti.core.Position.Relative(0.0, 0.6)
                                )
                                val configRight = createConfettiConfig(
                                    225, nl.dionsegijn.konfetti.core.Position.Relative(1.0, 0.6)
                                )
                                viewLeft?.start(configLeft)
                                viewRight?.start(configRight)
                                // Only the right view gets the click listener, but it is given
                                // both views and both configs.
                                viewRight?.setOnClickListener(
                                    ConfettiClickListener(
                                        viewLeft,
                                        configLeft,
                                        viewRight,
                                        configRight
                                    )
                                )
                            }
                        }
                    }
                )
            }

            view.findViewById<ConstraintLayout>(R.id.popup_container).apply {
                // `this` is the container, used here only to reach resources for the colour
                // lookup.
                backgroundTintList = colorStateList(getScoreColor(this))
            }
            view.findViewById<TextView>(R.id.title).apply {
                // Examples: correct with grade null gives the completion message. Grade "A" gives
                // correct-message index 2 whatever `correct` is. Correct with grade "D" falls to a
                // random incorrect message.
                text = if (correct && grade == null) {
                    context.getString(R.string.pattern_intro_complete_problem_message)
                } else {
                    // S, A, B and C map to indexes 3, 2, 1 and 0, so the correct-message array
                    // must hold at least four entries.
                    when (grade) {
                        "S" -> resources.getStringArray(R.array.pattern_intro_correct_answer_messages)[3]
                        "A" -> resources.getStringArray(R.array.pattern_intro_correct_answer_messages)[2]
                        "B" -> resources.getStringArray(R.array.pattern_intro_correct_answer_messages)[1]
                        "C" -> resources.getStringArray(R.array.pattern_intro_correct_answer_messages)[0]
                        else -> resources.getStringArray(R.array.pattern_intro_incorrect_answer_messages)
                            .random()
                    }
                }
                setTextColor(Color.WHITE)
            }
            view.findViewById<Button>(R.id.button_retry).apply {
                // When retry is hidden, `iconRes` is never applied.
                if (!showRetry) {
                    visibility = View.GONE
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                    compoundDrawableTintList = colorStateList(getScoreColor(this))
                    setTextColor(getScoreColor(this))
                    // Pressing retry reports `onBookmarkChanged(true)` to the callback.
                    setOnClickListener { popupButtonCallback.onBookmarkChanged(true) }
                    TextSizeUtils.applyTextSize(this, 18)
                }
            }
            view.findViewById<Button>(R.id.button_continue).apply {
                compoundDrawableTintList = colorStateList(getScoreColor(this))
                setTextColor(getScoreColor(this))
                // The popup itself and the value 2 are handed to the shared click listener.
                setOnClickListener(PopupClickListener(this@PatternIntroScorePopup, 2))
                TextSizeUtils.applyTextSize(this, 18)
            }
        }
    }

    /**
     * Any view can be passed in, since it is only used for its resources. The result agrees with
     * the title branch, so a graded popup is coloured as correct even when `correct` is false.
     */
    fun getScoreColor(view: View): Int {
        return when {
            correct && grade == null -> {
                view.resources.getColor(R.color.background_popup_pattern_intro_score_correct, null)
            }

            // A null grade never matches here, so correct false with grade null falls to the
            // incorrect colour.
            grade in arrayOf("S", "A", "B", "C") -> {
                view.resources.getColor(R.color.background_popup_pattern_intro_score_correct, null)
            }

            else -> {
                view.resources.getColor(
                    R.color.background_popup_pattern_intro_score_incorrect,
                    null
                )
            }
        }
    }

    /**
     * Each burst waits 600 ms, then emits at most 100 circles over 100 ms, using the given colour
     * list.
     */
    private fun createConfettiConfig(angle: Int, position: nl.dionsegijn.konfetti.core.Position) = nl.dionsegijn.konfetti.core.Party(
        angle = angle,
        shapes = listOf(nl.dionsegijn.konfetti.core.models.Shape.Circle),
        colors = listOf(16572810, 16740973, 16003181, 11832815),
        position = position,
        delay = 600,
        emitter = nl.dionsegijn.konfetti.core.emitter.Emitter(100, java.util.concurrent.TimeUnit.MILLISECONDS).max(100)
    )

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
