package com.jalnelia.mangolingo.activities.splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DailyCheckCommandExecution(private val activity: SplashActivity) {
    // Updates the training part and syncs the active time concurrently, waiting for both.
    suspend fun execute(scope: CoroutineScope) {
        // awaitAll rethrows the first failure from either task instead of waiting for both.
        listOf(
            scope.async {
                // The save waits only for the updated part, running alongside the sync.
                activity.correctnessViewModel.updateRecommendedTrainingPart()
                    ?.let { activity.visitViewModel.visitRepository.removeItem(it) }
            },
            scope.async { activity.activeTimeViewModel.syncWithServer() }
        ).awaitAll()
    }
}
