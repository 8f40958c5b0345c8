/*
 * Turns off clicks on every child of the spelling bee source letter layout, so no letter tile can
 * be tapped.
 */
package app.injection

import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment

internal fun SpellingBeeDoneUpdate(fragment: SpellingBeeSourceFragment) {
    fragment.binding.sourceLetterLayout.children.forEach { it.isClickable = false }
}
