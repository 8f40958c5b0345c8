/*
 * Shows a sign-out confirmation dialog built from the shared OK/cancel layout. The binding's root
 * becomes the dialog's view and its texts come from string resources. OK calls the fragment's
 * logout and then dismisses the dialog, while cancel only dismisses it.
 */
package app.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding.DialogOkCancelBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment

class SignOutDialogJob(
    private val fragment: SettingFragment,
) {
    operator fun invoke() {
        // requireContext throws when the fragment is not attached, so this must only run while it
        // is attached.
        val context = fragment.requireContext()
        val binding = DialogOkCancelBinding.inflate(
            LayoutInflater.from(context),
        )
        val alertDialog = AlertDialog.Builder(context).setView(binding.root).create()
        // A transparent window background means only the inflated layout's own background is drawn
        // behind the content.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        with(binding) {
            titleText.text = fragment.getString(R.string.sign_out)
            contentText.text = fragment.getString(R.string.sign_out_message)
            okButton.setText(R.string.ok)
            okButton.setOnClickListener {
                fragment.logout()
                alertDialog.dismiss()
            }
            cancelButton.setText(R.string.cancel)
            cancelButton.setOnClickListener {
                alertDialog.dismiss()
            }
        }
        alertDialog.show()
    }
}
