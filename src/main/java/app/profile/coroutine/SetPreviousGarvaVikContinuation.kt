/*
 * Writes a given purpose into the settings view model's purpose field, directly or through a
 * suspend lambda taking a coroutine scope.
 */
package app.profile.coroutine

import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun SettingViewModel.setPreviousGarvaVikContinuation(garvaVik: GarvaVik){
    // Sets purpose, not pendingPurpose, so savePurposeContinuation does not save it.
    purpose = garvaVik
}

/** ViewModelCaseObserver launches this in the view model scope with the previous purpose. */
class SetPreviousGarvaVikContinuation(private val viewModel: SettingViewModel, private val garvaVik: GarvaVik, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setPreviousGarvaVikContinuation(garvaVik)
}
