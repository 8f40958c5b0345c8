package app.observers

import com.jalnelia.mangolingo.activities.SubscribeActivity

/**
 * Loading state: true starts the dialog job and waits for it; false cancels it,
 * dismisses the dialog and clears it.
 */
suspend fun SubscribeLoadingCoroutine(activity: SubscribeActivity, isLoading: Boolean?) {
    if (isLoading == null) return
    if (isLoading) {
        activity.showDialogJob.start()
        // Suspends until the dialog job finishes; after cancel(), start() no longer runs it.
        activity.showDialogJob.join()
    } else {
        activity.showDialogJob.cancel()
        activity.dialog?.dismiss()
        activity.dialog = null
    }
}
