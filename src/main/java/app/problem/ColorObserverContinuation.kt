/*
 * Applies a pair of theme colours, theme colour first and text colour second, to the fragment's
 * label, bookmark, hint and accent views, tinting the label differently for pattern lessons.
 */
package app.problem

import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment
import app.util.colorStateList
import androidx.core.widget.TextViewCompat

fun colorObserverContinuation(fragment: ProblemBaseFragment, colors: Pair<Int, Int>): Unit = with(fragment) {
    // Theme colors are applied only once
    if (viewReady) return
    // Later colour pairs are dropped while viewReady stays true.
    viewReady = true

    val (themeColor, themeTextColor) = colors
    val tintColor = colorStateList(themeTextColor)
    val backgroundTint = colorStateList(themeColor)

    binding.run {
        // Pattern lessons colour only the label text; others also tint the background with the
        // text colour.
        if (problemViewModel?.isPatternLesson == true) {
            labelText.setTextColor(tintColor)
        } else {
            tintedBackground.backgroundTintList = tintColor
            labelText.setTextColor(themeTextColor)
        }
        labelText.backgroundTintList = backgroundTint
        bookmarkButton.imageTintList = backgroundTint
        hintButton.imageTintList = backgroundTint

        accentView.backgroundTintList = backgroundTint
        TextViewCompat.setCompoundDrawableTintList(accentView, backgroundTint)
    }
}
