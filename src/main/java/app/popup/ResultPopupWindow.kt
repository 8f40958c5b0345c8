/*
 * A full-screen result popup, inflated from popup_correct, shows the score message, an optional
 * bookmark toggle, retry, continue and report buttons, a combo count, an ad badge and an optional
 * comment, and fires confetti once it is laid out. All wiring happens in init against the content
 * view, and each click goes to a dispatcher object built with this popup and a numeric code. As a
 * ChildHost it takes bookmark changes back through setBookmarked, which updates both the flag and
 * the toggle's selected state.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.ToggleButton
import app.exercise.FragmentClickHandler
import app.inject.ClickDispatcher
import app.listener.ClickDispatcher2
import app.ui.click.ClickRouter
import com.jalnelia.mangolingo.R
import nl.dionsegijn.konfetti.xml.KonfettiView
import app.util.TextSizeUtils

class ResultPopupWindow(
    layoutInflater: LayoutInflater,
    isBookmarked: Boolean,
    bookmarkVisible: Boolean,
    var correctCount: Int,
    scorePopupMessage: ScorePopupMessage,
    val popupButtonCallback: PopupButtonCallback,
    showAdBadge: Boolean,
    exerciseComment: CharSequence?
) : PopupWindow(
    layoutInflater.inflate(R.layout.popup_correct, null, false),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
), ChildHost {
    @JvmField var isBookmarked: Boolean = isBookmarked
    /**
     * One-shot layout listener: it waits for a layout with a nonzero right edge, then removes
     * itself so the confetti starts only once.
     */
    private val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            if (view == null || right == 0) {
                return
            }

            view.removeOnLayoutChangeListener(this)

            val viewLeft = contentView?.findViewById<KonfettiView>(R.id.confetti_left)
            val viewRight = contentView?.findViewById<KonfettiView>(R.id.confetti_right)

            // In konfetti, angle 0 points right and 270 points up, so 315 aims up and right from
            // the left edge and 225 aims up and left from the right edge, both 60% of the way down
            // the view.
            val confettiLeft = createConfettiParams(315, nl.dionsegijn.konfetti.core.Position.Relative(0.0, 0.6))
            val confettiRight = createConfettiParams(225, nl.dionsegijn.konfetti.core.Position.Relative(1.0, 0.6))
            viewLeft?.start(confettiLeft)
            viewRight?.start(confettiRight)

            // Tapping the right confetti view replays both bursts.
            viewRight?.setOnClickListener {
                viewLeft?.start(confettiLeft)
                viewRight.start(confettiRight)
            }
        }

    }
    lateinit var bookmarkButton: ToggleButton

    init {
        val view = contentView
        // Without a content view nothing is bound and bookmarkButton stays uninitialized, so
        // setBookmarked would throw UninitializedPropertyAccessException.
        if (view != null) {
            view.setClipToOutline(true)
            bookmarkButton = view.findViewById(R.id.bookmark)
            bookmarkButton.visibility = if (bookmarkVisible) View.VISIBLE else View.GONE
            if (bookmarkVisible) {
                // The toggle's state is kept in isSelected rather than its checked state, matching
                // setBookmarked.
                bookmarkButton.isSelected = this.isBookmarked
                bookmarkButton.setOnClickListener(ClickDispatcher2(this, 29))
            } else {
                bookmarkButton.setOnClickListener(null)
            }

            scorePopupMessage.bindView(view)
            view.findViewById<ImageButton>(R.id.report).setOnClickListener(
                ClickDispatcher(
                    this,
                    6
                )
            )
            val buttonRetry = view.findViewById<Button>(R.id.button_retry)
            buttonRetry.setOnClickListener(ClickRouter(this, 24))
            TextSizeUtils.applyTextSize(buttonRetry, 18)
            val buttonContinue = view.findViewById<Button>(R.id.button_continue)
            buttonContinue.setOnClickListener(FragmentClickHandler(this, 20))
            TextSizeUtils.applyTextSize(buttonContinue, 18)
            val comboText = view.findViewById<TextView>(R.id.combo)
            // The combo line appears from 4 correct answers up: a count of 3 hides it, and 4 shows
            // the combos string with 4.
            if (correctCount > 3) {
                comboText.text = comboText.resources.getString(R.string.combos, correctCount)
                comboText.visibility = View.VISIBLE
            } else {
                comboText.visibility = View.GONE
            }
            val badgeAdView = view.findViewById<ImageView>(R.id.badge_ad)
            badgeAdView.visibility = if (showAdBadge) View.VISIBLE else View.GONE
            view.addOnLayoutChangeListener(listener)

            val tvComment = view.findViewById<TextView>(R.id.popup_result_comment)
            // A null, empty or whitespace-only comment hides the view.
            if (!exerciseComment.isNullOrBlank()) {
                tvComment.visibility = View.VISIBLE
                tvComment.text = exerciseComment
            } else {
                tvComment.visibility = View.GONE
            }
        }
    }

    override fun setBookmarked(isBookmark: Boolean) {
        isBookmarked = isBookmark
        bookmarkButton.isSelected = isBookmark
    }

    private companion object {
        /**
         * Builds a circle-only burst that waits 600 ms, then emits at most 100 particles over 100
         * ms from the given angle and position.
         */
        fun createConfettiParams(angle: Int, position: nl.dionsegijn.konfetti.core.Position): nl.dionsegijn.konfetti.core.Party {
            return nl.dionsegijn.konfetti.core.Party(
        angle = angle,
        shapes = listOf(nl.dionsegijn.konfetti.core.models.Shape.Circle),
        colors = listOf(16572810, 16740973, 16003181, 11832815),
        position = position,
        delay = 600,
        emitter = nl.dionsegijn.konfetti.core.emitter.Emitter(100, java.util.concurrent.TimeUnit.MILLISECONDS).max(100)
    )
        }
    }
}
