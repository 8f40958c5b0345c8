/*
 * Closes a CertificationNotifyFragment through its parent CertificationNotifyDialog, or through
 * the activity's back press otherwise.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

suspend fun CertificationNotifyFragment.dismissFromParent() {
    (parentFragment as? CertificationNotifyDialog)?.dismissAllowingStateLoss() ?: activity?.onBackPressed()
}
