/*
 * Shows the level explanation from the horizontal bar-graph fragment with a callback that resets l
 * to unchecked.
 */
package app.level

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphHorizontalFragment

internal class LevelBarGraphHorizontalBinder(
    private val fragment: LevelBarGraphHorizontalFragment,
) {
    operator fun invoke() {
        LevelExplainFragment.show(fragment.requireActivity()) {
            // Unchecks the toggle once the explanation is dismissed
            fragment.lifecycleScope.launchWhenStarted {
                // Runs through launchWhenStarted, so a callback arriving while the fragment is
                // stopped waits until STARTED.
                fragment.binding.l.isChecked = false
            }
        }
    }
}
