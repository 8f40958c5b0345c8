/*
 * Reports the round choice to the fragment's listener, then sends a back press to its activity.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment

internal class GoToNextRoundCoroutine(
    private val fragment: ReviewOverviewFragment,
    private val goToNextRound: Boolean
) {
    suspend operator fun invoke() {
        fragment.listener?.onChanged(goToNextRound)
        fragment.activity?.onBackPressed()
    }
}
