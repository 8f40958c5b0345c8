package viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import navigation.NavigationHelper

/**
 * Navigation inside the settings dialog: the screens post destinations, and [goToSetting] asks the
 * container to return to the settings list (or close when it is already there).
 */
class SettingViewModel : NavigationHelper() {
    val goToSetting = MutableLiveData<Unit>()

    fun navigate(destinationId: Int, args: Bundle? = null) = navigate(this, destinationId, args)

    /** The settings list is in front again: the request that led there is done. */
    fun onSettingShown() = reset()

    /** The profile tab was tapped again while settings are open. */
    fun onProfileReselected() {
        goToSetting.value = Unit
    }
}
