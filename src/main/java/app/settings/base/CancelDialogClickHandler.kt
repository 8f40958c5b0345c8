/*
 * Cancels the fragment's open dialog when a view is clicked, then clears the reference so it is
 * not reused.
 */
package app.settings.base

import android.view.View
import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment

class CancelDialogClickHandler(
  private val fragment: RealNameSettingFragment
) : (View) -> Unit {
  override fun invoke(view: View) {
    fragment.dialog?.cancel()
    fragment.dialog = null
  }
}
