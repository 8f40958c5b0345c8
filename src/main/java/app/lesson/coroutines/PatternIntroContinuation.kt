/*
 * Shows the pattern-intro progress area on the lesson activity's top board and fills it with a
 * PatternIntroFragment, handing it the theme color and warm-up flag as fragment arguments.
 */
package app.lesson.coroutines

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import app.lesson.patternintro.PatternIntroFragment

internal fun LessonActivity.showPatternIntroProgress(
    warmupStart: Boolean,
    themeColor: Int
) {
    binding.topBoard.patternIntroProgress.visibility = View.VISIBLE

    // Only a warm-up start makes the area clickable; otherwise no click listener is set here.
    if (warmupStart) {
        binding.topBoard.patternIntroProgress.setOnClickListener(
            LessonButtonClickListener(this, 1)
        )
    }

    val bundle: Bundle = bundleOf(
        "key_pattern_intro_theme_color" to themeColor,
        "key_warmup_start" to warmupStart
    )

    // Replacing into the same container means a repeated call swaps out any fragment already there
    // instead of stacking another.
    supportFragmentManager.beginTransaction().apply {
        replace(
            binding.topBoard.patternIntroProgress.id,
            PatternIntroFragment::class.java,
            bundle,
            PatternIntroFragment::class.java.simpleName
        )
        commit()
    }
}
