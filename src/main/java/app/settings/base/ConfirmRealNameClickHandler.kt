/*
 * Handles the confirm click of the real-name dialog. It dismisses and forgets the dialog, then
 * runs SetUserRealNameCoroutine inside a liveData block on the account view model's coroutine
 * context. The result is passed to ProfileObserver with case 10.
 */
package app.settings.base

import android.view.View
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.injection.ProfileObserver
import app.viewmodel.account.SetUserRealNameCoroutine
import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel

class ConfirmRealNameClickHandler(
  private val fragment: RealNameSettingFragment,
  private val realName: String,
) : (View) -> Unit {
  override fun invoke(view: View) {
    fragment.dialog?.dismiss()
    fragment.dialog = null
    val accountViewModel: AccountViewModel =
      fragment.viewModel
    val body = realName
    val postRealName = liveData(accountViewModel.viewModelScope.coroutineContext) {
      val result = SetUserRealNameCoroutine(accountViewModel, body)
      emit(result)
    }
    // The liveData block starts only once this observer is active, and observing through
    // viewLifecycleOwner ties the observation to the fragment's view lifecycle.
    postRealName.observe(fragment.viewLifecycleOwner, ProfileObserver(fragment, 10))
  }
}
