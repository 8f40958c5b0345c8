/*
 * Signs the user out through the account view model and observes the returned result while the
 * fragment's view lives. Each result goes to a FragmentObserver that holds the sign-out dialog.
 */
package app.settings

import androidx.appcompat.app.AlertDialog
import app.splash.FragmentObserver
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun observeAccountCoroutine(fragment: SettingFragment, dialog: AlertDialog) {
    fragment.accountViewModel.logout()
        .observe(fragment.viewLifecycleOwner, FragmentObserver(fragment, dialog, 3))
}

/** MultiClickListener case 7 launches this with the sign-out dialog. */
class ObserveAccountCoroutine(private val fragment: SettingFragment, private val dialog: AlertDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The wrapper ignores its scope and completion and only forwards its fields.
     */
    override suspend fun invoke(scope: CoroutineScope) = observeAccountCoroutine(fragment, dialog)
}
