package app.profile.coroutine

import analytics2.Analytics
import analytics2.UserProperty
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel

suspend fun SettingViewModel.savePurposeContinuation(){
    // Returns early when no purpose is pending, so neither the save nor analytics runs.
    val p = pendingPurpose ?: return
    settingRepository.saveGarvaVik(p)

    // Set the analytics user property to the saved purpose's name
    Analytics.instance.setUserProperty(
        UserProperty.LEARNING_PURPOSE to pendingPurpose!!.name
    )
}
