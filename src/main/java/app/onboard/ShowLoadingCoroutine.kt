/*
 * Shows a loading dialog. The first call creates it and stores it in alertDialog, and later calls
 * reuse that dialog, re-showing it if hidden.
 */
package app.onboard

import app.ui.effects.createLoadingDialog
import app.welroro.LanguageCancelListener
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment

internal fun OnBoardingIntroFragment.showLoadingCoroutine() {
    alertDialog?.also { alertDialog ->
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    } ?: createLoadingDialog(requireActivity(), true).apply {
        setOnCancelListener(LanguageCancelListener(this, 1))
        alertDialog = this
    }
}
