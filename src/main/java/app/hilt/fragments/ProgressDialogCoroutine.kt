/*
 * Shows or hides the PaywallFragment's loading dialog from a nullable flag: null does nothing,
 * false dismisses any dialog, and true creates one on first use or reshows a hidden one.
 */
package app.hilt.fragments

import app.ui.effects.createLoadingDialog

internal class ProgressDialogCoroutine(
    private val show: Boolean?,
    private val fragment: PaywallFragment
) {

    fun invokeSuspend() {
        show ?: return
        // Dismissing leaves fragment.dialog set, so a later true reshows the same dialog.
        if (!show) fragment.dialog?.dismiss()
        else {
            if (fragment.dialog == null)
                fragment.dialog = createLoadingDialog(fragment.requireContext(), false)
            else {
                if (!fragment.dialog!!.isShowing) {
                    fragment.dialog!!.show()
                }
            }
        }
    }
}
