/*
 * Shows the toolbar's intro progress container and puts a PatternIntroFragment into it, passing
 * the theme color and a flag marking the review pattern detail.
 */
package app.review.patterndetail

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.lesson.patternintro.PatternIntroFragment

internal fun FragmentHostMarker.patternIntroProgressAction(themeColor: Int) {
    binding.toolbar.patternIntroProgress.isVisible = true
    val args = bundleOf(
        "key_pattern_intro_theme_color" to themeColor,
        "key_is_review_pattern_detail" to true
    )

    childFragmentManager.beginTransaction().apply {
        // Replacing by container id removes any fragment already there, so repeated calls leave
        // one instance.
        replace(
            binding.toolbar.patternIntroProgress.id,
            PatternIntroFragment::class.java,
            args,
            PatternIntroFragment::class.java.simpleName
        )
        f()
    }
}
