/*
 * A Boolean callback that waits until the fragment is resumed, then runs GoToNextRoundCoroutine
 * with that value in the fragment's lifecycle scope.
 */
package app.lesson.result

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment

internal class GoToNextRoundLambda(
    private val fragment: ReviewOverviewFragment
) : (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
        fragment.lifecycleScope.launchWhenResumed {
            GoToNextRoundCoroutine(
                fragment = fragment,
                goToNextRound = p
            ).invoke()
        }
    }
}
