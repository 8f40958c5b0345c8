/*
 * Callback that, when invoked, marks one certification notice as notified, removes it from the
 * shared list, and passes the shortened list to the fragment. The work runs in the parent dialog's
 * lifecycle scope.
 */
package app.lesson.result

import app.support.LifecycleScopes
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import com.jalnelia.mangolingo.viewmodels.main.homecard.CertificationNotifyViewModel
import kotlinx.coroutines.launch

class CertificationNotifyRemoveAction(
    private val parent: AlreadyUserDialog,
    private val fragment: ReviewPartOverviewFragment,
    private val notify: CertificationNotify,
    private val notifyList: MutableList<CertificationNotify>
) : () -> Unit {
    override fun invoke() {
        LifecycleScopes.lifecycleScope(parent).launch {
            (fragment.certificationViewModel.value as CertificationNotifyViewModel).checkNotified(notify)
            notifyList.remove(notify)
            fragment.updateNotifyList(notifyList)
        }
    }
}
