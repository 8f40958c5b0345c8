/*
 * Click handler that asks the shared view model to navigate to the settingFragment destination.
 */
package app.welroro

import android.view.View
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment

class SettingsNavigationListener(
    private val fragment: WelroRoSettingFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.sharedViewModel.navigate(R.id.settingFragment)
    }
}
