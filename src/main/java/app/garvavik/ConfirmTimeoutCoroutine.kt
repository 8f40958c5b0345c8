package app.garvavik

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

private suspend fun confirmTimeout(scope: CoroutineScope, dialog: GarvaVikSettingDialog) {
    // Dismiss only once the save has finished and at least 4.5 s have passed.
    listOf(
        scope.async {
            dialog.settingViewModel.savePurposeWithNewCurriculum()
            // Starts only after the save returns.
            dialog.homeCardViewModel.checkCardPack(true)
        },
        scope.async {
            delay(4500L)
        },
    ).awaitAll()
    // If either deferred fails, awaitAll throws and neither dismiss nor navigation happens.
    dialog.dismiss()
    dialog.navViewModel.reset()
}

/** ObserverRouter case 10 launches this once the dialog has navigated to curriculumLoading. */
class ConfirmTimeoutCoroutine(private val dialog: GarvaVikSettingDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = confirmTimeout(scope, dialog)
}
