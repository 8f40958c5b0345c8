/*
 * Asks the home card view model to force-refresh daily exercise counts, notifying updates.
 */
package app.ui

class CheckUpTestRefreshCoroutine(private val context: CardCheckUpTestFragment) {
    suspend operator fun invoke() {
        context.homeCardViewModel.refreshDailyExerciseCounts(forceRefresh = true, notifyUpdate = true)
    }
}
