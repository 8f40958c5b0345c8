/*
 * Saves the chosen GarvaVik through the settings repository, then records its title in analytics
 * as the learning-purpose user property.
 */
package onboarding3

import analytics2.Analytics
import analytics2.UserProperty
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import setting.SettingRepository

class SaveGarvaVikUseCase constructor(
    private val settingRepository: SettingRepository,
) {
    suspend fun saveGarvaVik(garvaVik: GarvaVik) {
        settingRepository.saveGarvaVik(garvaVik)
        // This runs only after the save returns, so a save that throws leaves the analytics
        // property unset.
        Analytics.setUserProperty(UserProperty.LEARNING_PURPOSE to garvaVik.title)
    }
}
