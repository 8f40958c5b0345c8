/*
 * Builds and restyles the word views of a problem screen: the slots of the answer sentence and the
 * tappable words of the word box. The interface holds the colours and tints a screen supplies,
 * plus two click handlers. Its default methods forward to WordViewDefaults and pass the interface
 * itself, so the helpers read those colours and send taps back to the screen. A screen must
 * implement bindWordText, applyTextSize and the two handlers, because view creation calls them
 * right after inflating a layout.
 */
package app.injection

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.animation.ViewAnimations
import com.jalnelia.mangolingo.R
import app.util.toColorStateList
import util2.toDisplayText

interface ProblemWordViews {
    val textColor: Int
    val backgroundTint: ColorStateList
    val normalTint: ColorStateList
    val altTint: ColorStateList
    val selectedTextColor: Int
    val accentColor: Int
    val defaultTextColor: Int
    /**
     * Unless a screen overrides it, a masked slot shows five spaces, taken from getBlankText.
     */
    val maskText: String get() = WordViewDefaults.getBlankText()

    /**
     * The default width of 18f is handed on unchanged to applyTextSize.
     */
    fun createWordView(host: Fragment, parent: ViewGroup, text: String?, width: Float = 18f): TextView =
        WordViewDefaults.createWordView(this, host, parent, text, width)
    fun createWordHolderView(
        host: Fragment,
        parent: ViewGroup,
        text: String?,
        isAnswer: Boolean,
        width: Float = 18f
    ): TextView = WordViewDefaults.createWordHolderView(this, host, parent, text, isAnswer, width)
    /**
     * The screen's own way of putting a word into a view; createWordView calls it before sizing.
     */
    fun bindWordText(textView: TextView, text: String? = null): TextView
    fun applyTextSize(textView: TextView, width: Float): TextView
    fun bindWordState(textView: TextView, text: String?, mask: Boolean, altTint: Boolean = false) =
        WordViewDefaults.bindWordState(this, textView, text, mask, altTint)

    /**
     * Differs from bindWordState only in the masked case, where the background tint is faded to
     * alpha 25, and in leaving isClickable untouched.
     */
    fun bindWordStateAlpha(textView: TextView, text: String?, mask: Boolean, altTint: Boolean = false) =
        WordViewDefaults.bindWordStateAlpha(this, textView, text, mask, altTint)

    /**
     * Restores a word box word to its visible, enabled, accented state, with taps routed to
     * onWordClick.
     */
    fun bindEnabledWord(wordTextView: TextView, text: String? = null): TextView =
        WordViewDefaults.bindEnabledWord(this, wordTextView, text)
    fun onWordSegmentClick(view: View)
    fun onWordClick(view: View)

    /** A tap on a slot of the answer (the click routers' name for it). */
    fun applyClickEffect(view: View) = onWordSegmentClick(view)

    /** A tap on a word of the word box. */
    fun handleClick(view: View) = onWordClick(view)

    /** Shows a word in a slot (setPlainWordText unless a screen picks another form). */
    fun setWordText(view: TextView, text: String, isAnswer: Boolean, animate: Boolean) =
        setPlainWordText(view, text, isAnswer, animate)

    /** An answer word in the selected colour, others in the default one; animate plays the hint animation. */
    fun setPlainWordText(view: TextView, text: String, isAnswer: Boolean, animate: Boolean) {
        view.text = text
        view.setTextColor(if (isAnswer) selectedTextColor else defaultTextColor)
        // The text and colour are set before the animation starts, so the hint fades in with its
        // final look.
        if (animate) WordViewDefaults.playScrambleHintAnimation(view)
    }

    /** The same for a lesson in a supported language: the word as the word box shows it. */
    fun setLanguageWordText(view: TextView, text: String, isAnswer: Boolean, animate: Boolean) =
        setPlainWordText(view, text.toDisplayText(), isAnswer, animate)

    object WordViewDefaults {
        fun createWordView(
            views: ProblemWordViews,
            host: Fragment,
            parent: ViewGroup,
            text: String?,
            width: Float
        ): TextView {
            // Inflated with attachToRoot false, so the caller must add the view to parent itself.
            val textView = host.layoutInflater.inflate(R.layout.item_problem_word, parent, false) as TextView
            views.bindWordText(textView, text)
            views.applyTextSize(textView, width)
            return textView
        }

        // An overload that fixes the width at 18f, for callers that have no width.
        fun createWordView(views: ProblemWordViews, host: Fragment, parent: ViewGroup, text: String?): TextView =
            createWordView(views, host, parent, text, 18f)

        fun createWordHolderView(
            views: ProblemWordViews,
            host: Fragment,
            parent: ViewGroup,
            text: String?,
            isAnswer: Boolean,
            width: Float
        ): TextView {
            val textView = host.layoutInflater.inflate(R.layout.item_problem_word_holder, parent, false) as TextView
            // An answer slot with null or blank text shows as many spaces as the text had: "   "
            // stays three spaces, and null becomes an empty string. Any other text is shown as it
            // is.
            val renderText = if (isAnswer && (text == null || text.isBlank())) " ".repeat(text?.length ?: 0) else text
            textView.text = renderText
            // An empty slot gets the background tint at alpha 25 out of 255, so it looks faint
            // beside filled slots.
            textView.backgroundTintList = if (text == null || text.isBlank()) views.backgroundTint.withAlpha(25) else views.backgroundTint
            textView.setTextColor(views.textColor)
            // Taps on a slot go to the screen's onWordSegmentClick, the same handler that
            // applyClickEffect calls.
            textView.setOnClickListener { views.onWordSegmentClick(it) }
            views.applyTextSize(textView, width)
            return textView
        }

        fun bindWordState(
            views: ProblemWordViews,
            textView: TextView?,
            text: String?,
            mask: Boolean,
            altTint: Boolean
        ) {
            // A null view is ignored, so callers can pass a view they looked up without checking
            // it first.
            if (textView == null) return

            if (mask) {
                // A masked slot hides its word behind maskText and returns early, so no click
                // listener is set in this case.
                textView.text = views.maskText
                textView.setTextColor(views.normalTint)
                textView.backgroundTintList = views.backgroundTint
                return
            }

            textView.text = text
            textView.setTextColor(views.defaultTextColor)
            textView.isClickable = false
            // altTint picks the screen's alternate tint for the slot background; otherwise
            // normalTint is used.
            textView.backgroundTintList = if (altTint) views.altTint else views.normalTint
            textView.setOnClickListener { views.onWordSegmentClick(it) }
        }

        fun bindWordStateAlpha(
            views: ProblemWordViews,
            textView: TextView?,
            text: String?,
            mask: Boolean,
            altTint: Boolean
        ) {
            if (textView == null) return

            if (mask) {
                textView.text = views.maskText
                textView.setTextColor(views.normalTint)
                // Masked slots here get the faded background, the same alpha 25 used for empty
                // holder slots.
                textView.backgroundTintList = views.backgroundTint.withAlpha(25)
                return
            }

            textView.text = text
            textView.setTextColor(views.defaultTextColor)
            textView.backgroundTintList = if (altTint) views.altTint else views.normalTint
            textView.setOnClickListener { views.onWordSegmentClick(it) }
        }

        fun bindEnabledWord(views: ProblemWordViews, wordTextView: TextView, text: String?): TextView {
            wordTextView.apply {
                isVisible = true
                alpha = 1f
                isEnabled = true
                // A null or blank text leaves the view's current word in place, which lets
                // bindWordTextDefault re-enable a word without touching its text.
                if (!text.isNullOrBlank()) {
                    this.text = text.toDisplayText()
                }
                // The accent colour Int is turned into a ColorStateList, because
                // backgroundTintList takes that type.
                backgroundTintList = views.accentColor.toColorStateList()
                setTextColor(views.selectedTextColor)
                setOnClickListener { views.onWordClick(it) }
            }
            return wordTextView
        }

        fun bindBlankableText(
            views: ProblemWordViews,
            textView: TextView,
            text: String?,
            isAnswer: Boolean
        ): TextView {
            // The same spacing rule as createWordHolderView, but the tint is always at full
            // strength, whether or not the slot is empty.
            val renderText = if (isAnswer && (text == null || text.isBlank())) " ".repeat(text?.length ?: 0) else text
            textView.text = renderText
            textView.backgroundTintList = views.backgroundTint
            textView.setTextColor(views.defaultTextColor)
            return textView
        }

        fun showIncorrect(textView: TextView) {
            // White text on the incorrect colour marks the word as wrong; clicks are turned off
            // before the shake animation starts.
            val incorrect = textView.resources.getColor(R.color.incorrect, null)
            textView.setTextColor(textView.resources.getColor(R.color.white, null))
            textView.backgroundTintList = incorrect.toColorStateList()
            textView.isClickable = false
            ViewAnimations.shakeView(textView).start()
        }

        fun dimView(view: TextView) {
            // At alpha 0.1 the word stays in place in the layout but looks used, and taps are
            // turned off.
            view.alpha = 0.1f
            view.isClickable = false
        }

        // Returns true after removing every child when the count differs from what the caller
        // expects, telling it to rebuild. For example, 3 children against an expected 4 clears
        // parent and returns true, while 4 against 4 leaves the views and returns false.
        fun clearChildren(host: Fragment, parent: ViewGroup, expectedChildCount: Int): Boolean {
            if (parent.childCount != expectedChildCount) {
                parent.removeAllViews()
                return true
            }
            return false
        }

        fun playScrambleHintAnimation(view: View) {
            val fadeIn = AnimationUtils.loadAnimation(view.context, R.anim.scramble_hint_alpha)
            view.startAnimation(fadeIn)
        }

        // The five-space blank that maskText and the cleared answer slots share.
        fun getBlankText(): String = " ".repeat(5)

        // Renames the Java getter to blankText, since the default name getBlankText would clash on
        // the JVM with the function above.
        @get:JvmName("blankText")
        val blankText: String get() = getBlankText()

        /** The text colour of a sentence word (the problems' default text tone). */
        fun wordTextColor() = Color.parseColor("#212121")

        /** A word box word back in play once its word left the sentence. */
        fun updateWordView(host: Fragment, textView: TextView) {
            // Reverses dimView and the disabled state, so the word can be tapped again.
            textView.isEnabled = true
            textView.alpha = 1f
            textView.isClickable = true
        }

        /** The word box word as the screen binds it (ProblemWordViews.bindWordText). */
        fun bindWordText(views: ProblemWordViews, textView: TextView): TextView = views.bindWordText(textView)

        /** A word box word back to its enabled, tappable state. */
        fun bindWordTextDefault(views: ProblemWordViews, textView: TextView): TextView = bindEnabledWord(views, textView, null)
    }
}
