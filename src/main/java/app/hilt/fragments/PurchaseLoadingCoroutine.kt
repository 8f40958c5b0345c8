/*
 * Reacts to a nullable subscribed flag: null does nothing, and true starts the fragment's
 * showDialogJob and suspends until it ends. False cancels that job, dismisses the dialog and
 * clears the reference.
 */
package app.hilt.fragments

internal class PurchaseLoadingCoroutine(
    private val subscribed: Boolean?,
    private val fragment: PaywallFragment
) {

    suspend fun invokeSuspend() {
        subscribed ?: return
        if (subscribed == true) {
            fragment.showDialogJob.start()
            fragment.showDialogJob.join()
        } else {
            fragment.showDialogJob.cancel()
            fragment.dialog?.dismiss()
            fragment.dialog = null
        }
    }
}
