/*
 * Full-screen dialog for PaywallFragment whose back press dismisses the owning fragment, not just
 * this dialog.
 */
package app.hilt.fragments

import android.app.Dialog
import android.content.Context
import com.jalnelia.mangolingo.R

class PaywallDialog(
    private val fragment: PaywallFragment,
    context: Context
) : Dialog(context, R.style.CardyTheme_Dialog_FullScreen) {

    override fun onBackPressed() {
        fragment.dismiss()
    }
}
