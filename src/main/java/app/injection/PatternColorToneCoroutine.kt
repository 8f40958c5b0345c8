/*
 * Applies a color scheme to the pattern-practice fragment's label, its text and the checkboxes in
 * its choice box. A null colorRange leaves everything untouched; otherwise the first color becomes
 * the fragment's tintColor. In a pattern lesson, the labels use the coaching text color and the
 * checkboxes get state lists built from the theme color. In all other cases everything uses
 * tintColor over a translucent white background. Both branches uncheck every checkbox.
 */
package app.injection

import android.content.res.ColorStateList
import android.widget.CheckBox
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment
import androidx.core.view.children
import app.util.applyAlpha

internal class PatternColorToneCoroutine(
    private val fragment: PatternPracticeFragment,
    private val colorRange: Pair<Int, Int>?
) {
    suspend operator fun invoke() {
        // The early return also leaves tintColor at its previous value; the pair's second color is
        // never read.
        colorRange ?: return
        fragment.tintColor = colorRange.first

        // Comparing with true sends a null view model or a null flag to the non-lesson branch.
        if (fragment.viewModel?.patternLesson == true) {
            fragment.binding.label.setTextColor(
                fragment.resources.getColor(
                    R.color.coaching_text,
                    null
                )
            )
            fragment.binding.text.setTextColor(
                fragment.resources.getColor(
                    R.color.coaching_text,
                    null
                )
            )

            //set up theme color

            val themeColor = fragment.getThemeColor()

            with(themeColor) {
                // A state list takes its first matching entry, so the empty array acts as the
                // default: checked boxes show the theme color and all others show white.
                val textColorStateList = ColorStateList(
                    arrayOf(
                        /*check*/ intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        this, //when checked, use theme color
                        fragment.resources.getColor(R.color.white, null) //otherwise, use white
                    )
                )

                // Entry order matters. A box that is both checked and pressed gets dark_10,
                // because the checked entry comes first. A box that is only pressed gets the theme
                // color passed through applyAlpha with 90. Any other state gets the plain theme
                // color.
                val tintStateList = ColorStateList(
                    arrayOf(
                        /*check*/ intArrayOf(android.R.attr.state_checked),
                        /*click*/ intArrayOf(android.R.attr.state_pressed),
                        intArrayOf()
                    ),
                    intArrayOf(
                        /*check*/ fragment.resources.getColor(R.color.dark_10, null),
                        /*click*/ applyAlpha(this, 90),
                        this //theme color
                    )
                )

                // Only direct children that are CheckBox are styled; any other views in choiceBox
                // are skipped.
                fragment.binding.choiceBox.children.forEach {
                    if (it is CheckBox) {
                        it.isChecked = false
                        it.setTextColor(textColorStateList)
                        it.backgroundTintList = tintStateList
                    }
                }
            }
        } else {
            fragment.binding.label.setTextColor(fragment.tintColor)
            fragment.binding.text.setTextColor(fragment.tintColor)

            fragment.binding.choiceBox.children.forEach {
                if (it is CheckBox) {
                    it.isChecked = false
                    it.setTextColor(fragment.tintColor)
                    // A single background color replaces the tint lists, so pressed and checked
                    // states get no color of their own in this branch.
                    it.setBackgroundColor(
                        it.resources.getColor(R.color.white_alpha_0d, null)
                    )
                }
            }
        }
    }
}
