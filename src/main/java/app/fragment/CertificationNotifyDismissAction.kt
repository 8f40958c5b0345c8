/*
 * Dismiss callback for a certification notice dialog: it marks the notice as checked through the
 * fragment's view model, then removes it from the shared list.
 */
package app.fragment

import androidx.lifecycle.lifecycleScope
import app.lesson.result.CertificationNotifyDialog
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify

class CertificationNotifyDismissAction(
    val dialog: CertificationNotifyDialog,
    val fragment: TrainingGameResultFragment,
    val notify: CertificationNotify,
    val notifications: MutableList<CertificationNotify>
) : () -> Unit {
    override fun invoke() {
        // This runs in the fragment's scope. Reassigning notifyList hands the fragment the shortened
        // list.
        fragment.lifecycleScope.launchWhenCreated {
            fragment.certificationNotifyViewModel.checkNotified(notify)
            // This runs only after checkNotified returns, so a notice leaves the list once it is
            // marked.
            notifications.remove(notify)
            fragment.notifyList = notifications
        }
    }
}
