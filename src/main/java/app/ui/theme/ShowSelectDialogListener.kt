/*
 * On a click, closes any open error dialog and info sheet, then opens a RealNameSettingDialog as
 * the fragment's info sheet and routes its result to DialogResultListener.
 */
package app.ui.theme

import android.view.View
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment
import app.verification.RealNameSettingDialog

class ShowSelectDialogListener(
    private val fragment: MainThemeInfoFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.errorDialog?.dismiss()
        fragment.errorDialog = null
        fragment.themeInfoSheet?.dismiss()
        fragment.themeInfoSheet = null

        fragment.themeInfoSheet = RealNameSettingDialog().apply {
            onResultListener = DialogResultListener(fragment)
        }
        // Showing it through the child fragment manager ties the sheet to this fragment.
        fragment.themeInfoSheet?.show(fragment.childFragmentManager, null)
    }
}
