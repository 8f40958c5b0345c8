/*
 * Click handler that cancels the fragment's confirmation dialog, if one is held, and clears the
 * field so a stale dialog is not kept.
 */
package app.ui.theme

import android.view.View
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

internal class DialogCancelClickListener(private val fragment: MainThemeInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.confirmDialog?.cancel()
        fragment.confirmDialog = null
    }
}
