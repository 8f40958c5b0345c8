package app.settings

import androidx.appcompat.app.AlertDialog
import app.splash.FragmentObserver
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment

fun observeAccountCoroutine(fragment: SettingFragment, dialog: AlertDialog) {
    // Observation stops with the fragment's view lifecycle.
    fragment.accountViewModel.logout()
        .observe(fragment.viewLifecycleOwner, FragmentObserver(fragment, dialog, 3))
}
