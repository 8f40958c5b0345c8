/*
 * Cancels the fragment's confirm dialog on a click, then clears the field so a later dialog starts
 * fresh.
 */
package app.ui.theme

import android.view.View
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

class CancelRetryDialogListener(
    private val fragment: MainThemeInfoFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.confirmDialog?.cancel()
        fragment.confirmDialog = null
    }
}
