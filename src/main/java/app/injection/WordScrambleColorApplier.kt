/*
 * Applies a pair of accent and background colors to a word scramble fragment. It stores start
 * colors and button tint lists on the fragment, tints both scroll views' edge glows, the bottom
 * panel, the icons and the labels, and wires the retry and check buttons. A retake lesson takes
 * its blank start color from a grey resource and uses the accent as the answer start. Otherwise,
 * the blank start is the accent and the answer start is the background.
 */
package app.injection

import android.graphics.Color
import android.widget.EdgeEffect
import androidx.core.widget.NestedScrollView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment
import kotlinx.coroutines.CoroutineScope
import app.util.colorStateList

class WordScrambleColorApplier(
    private val scope: CoroutineScope,
    private val colors: Pair<Int, Int>,
    private val fragment: WordScrambleSingleTrialsFragment
) {
    fun setEdgeGlowColor(fragment: WordScrambleSingleTrialsFragment, color: Int, view: NestedScrollView) {
        // Swaps the scroll view's top and bottom edge glows for ones tinted with the given color.
        runCatching {
            val topGlow = EdgeEffect(fragment.requireContext()).apply { setColor(color) }
            val bottomGlow = EdgeEffect(fragment.requireContext()).apply { setColor(color) }

            // The glows are swapped in through reflection on the NestedScrollView fields named "d"
            // and "e". runCatching discards any failure, such as a missing field, and leaves the
            // existing glows in place.
            val topField = NestedScrollView::class.java.getDeclaredField("d")
                .apply { isAccessible = true }
            val bottomField = NestedScrollView::class.java.getDeclaredField("e")
                .apply { isAccessible = true }
            topField.set(view, topGlow)
            bottomField.set(view, bottomGlow)
        }
    }

    suspend fun invokeSuspend() {
        // colors.first is the accent color and colors.second is the background color.
        val (accentColor, backgroundColor) = colors
        if (fragment.problemViewModel?.isRetakeLesson == true) {
            fragment.blankStartIndex =
                fragment.resources.getColor(R.color.color_tone_grey_retake, null)
            fragment.answerStartIndex = accentColor
            fragment.surplusStartIndex = backgroundColor
            fragment.wordBoxIndex = backgroundColor
            fragment.colorButtonAnswer = colorStateList(accentColor)
            fragment.colorButtonSurplus = colorStateList(accentColor)
            fragment.colorButtonBlank = colorStateList(accentColor)
        } else {
            fragment.answerStartIndex = backgroundColor
            fragment.surplusStartIndex = backgroundColor
            fragment.wordBoxIndex = backgroundColor
            fragment.colorButtonAnswer = colorStateList(accentColor)
            fragment.colorButtonSurplus = colorStateList(accentColor)
            fragment.colorButtonBlank = colorStateList(accentColor)
            fragment.blankStartIndex = accentColor
            Color.argb(25, 255, 255, 255)
        }
        // isRetrying is set to true in both branches.
        fragment.isRetrying = true
        // Both scroll views get the background color for their glows, not the accent.
        setEdgeGlowColor(fragment, backgroundColor, fragment.binding.wordBoxScroll)
        setEdgeGlowColor(fragment, backgroundColor, fragment.binding.sentenceScroll)
        fragment.binding.bottomPanel.setBackgroundColor(backgroundColor)
        fragment.binding.leadingIcon.imageTintList = colorStateList(accentColor)
        fragment.binding.trailingIcon.imageTintList = colorStateList(accentColor)
        fragment.binding.retryLabel.setTextColor(accentColor)
        fragment.binding.checkLabel.setTextColor(accentColor)
        // setOnClickListener replaces any earlier listener, so repeated calls leave exactly one
        // handler on each button.
        fragment.binding.retryButton.setOnClickListener {
            fragment.resetProblem()
        }
        fragment.binding.checkButton.setOnClickListener {
            fragment.checkTrueOrFalse()
        }
        fragment.binding.statusText.setTextColor(accentColor)
    }
}
