package app.ui.theme

import app.ui.effects.createLoadingDialog
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

class LoadingDialogCoroutine(
    private val fragment: MainThemeInfoFragment
) {
    suspend operator fun invoke() {
        // Any earlier dialog is dismissed first so it is not left showing unreferenced.
        if (fragment.dialog != null) {
            fragment.dialog?.dismiss()
            fragment.dialog = null
        }
        fragment.dialog = fragment.requireContext().createLoadingDialog(false)
    }
}
