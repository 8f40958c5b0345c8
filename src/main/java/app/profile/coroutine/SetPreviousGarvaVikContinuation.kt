package app.profile.coroutine

import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel

fun SettingViewModel.setPreviousGarvaVikContinuation(garvaVik: GarvaVik){
    // Sets purpose, not pendingPurpose, so savePurposeContinuation never saves this value.
    purpose = garvaVik
}
