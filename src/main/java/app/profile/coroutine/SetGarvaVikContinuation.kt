package app.profile.coroutine

import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun SettingViewModel.setGarvaVikContinuation(garvaVik: GarvaVik){
    // Only stages the choice; savePurposeContinuation persists whatever is pending.
    pendingPurpose = garvaVik
}

/** ClickDispatcher (app.lesson.patternintro) launches this in the view model scope with the chosen purpose. */
class SetGarvaVikContinuation(private val viewModel: SettingViewModel, private val garvaVik: GarvaVik, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setGarvaVikContinuation(garvaVik)
}
