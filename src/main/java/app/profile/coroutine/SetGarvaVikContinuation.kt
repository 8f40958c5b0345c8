package app.profile.coroutine

import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel

fun SettingViewModel.setGarvaVikContinuation(garvaVik: GarvaVik){
    // Only stages the choice; savePurposeContinuation persists whatever is pending.
    pendingPurpose = garvaVik
}
