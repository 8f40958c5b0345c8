/*
 * Shows the pattern tooltip bar only in pattern lessons, then runs the tooltip setup job once the
 * fragment is resumed.
 */
package app.injection

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment

suspend fun PatternTooltipShow(fragment: PatternPracticeFragment) {
	if (fragment.problemViewModel?.isPatternLesson == true) {
		fragment.binding.patternTooltipBar.isVisible = true
		fragment.lifecycleScope.launchWhenResumed {
			PatternTooltipSetupJob(fragment)
		}
	}
}
