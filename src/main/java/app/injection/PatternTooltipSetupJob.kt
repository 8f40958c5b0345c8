/*
 * Adds the pattern tooltip bar as a child fragment in the pattern_tooltip_bar container, passing
 * the intro view model's pattern info and the resolved theme color as its arguments.
 */
package app.injection

import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment
import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment

internal suspend fun PatternTooltipSetupJob(fragment: PatternPracticeFragment) {
    val tooltipBarFragment = PatternTooltipBarFragment::class.java
    val tooltipBarBinding = R.id.pattern_tooltip_bar

    val bundle = bundleOf(
        "pattern_info" to fragment.introViewModel?.patternInfo,
        "key_theme_color" to fragment.resolveThemeColor()
    )
    val fm = fragment.childFragmentManager

    fm.beginTransaction()
        .add(tooltipBarBinding, tooltipBarFragment, bundle, null)
        .commit()
}
