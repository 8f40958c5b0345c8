package app.garvavik

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

private suspend fun confirmTimeout(scope: CoroutineScope, dialog: GarvaVikSettingDialog) {
    // Dismiss only once the save has finished and at least 4.5 s have passed.
    listOf(
        scope.async {
            dialog.settingViewModel.savePurposeWithNewCurriculum()
            // Starts only after the save returns.
            dialog.homeCardViewModel.dailyExerciseCounts(isInit = true)
        },
        scope.async {
            delay(4500L)
        },
    ).awaitAll()
    // If either deferred fails, awaitAll throws and neither dismiss nor navigation happens.
    dialog.dismiss()
    dialog.navigator.navigateToLoading()
}
