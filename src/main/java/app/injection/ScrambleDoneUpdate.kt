/*
 * Turns off clicks on the scramble fragment's submit view, so no further answer is sent.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment

internal fun ScrambleDoneUpdate(fragment: ScrambleFlexibleLayoutFragment) {
    fragment.binding.submitView.isClickable = false
}
