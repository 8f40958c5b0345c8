/*
 * Replaces any open pattern detail dialog with a new one built from the bundle. This only happens
 * while the fragment is attached to an activity.
 */
package app.review

import android.os.Bundle
import app.review.patterndetail.ReviewPatternDetailDialog

suspend fun ReviewPatternsFragment.showPatternCoroutine(bundle: Bundle) {
    activity?.let {
        patternDialog?.dismissAllowingStateLoss()
        patternDialog = ReviewPatternDetailDialog().apply { arguments = bundle }
        patternDialog?.show(parentFragmentManager, ReviewPatternDetailDialog::class.simpleName)
        // Forces the show transaction to run now, so the dialog is added before this call returns.
        parentFragmentManager.executePendingTransactions()
    }
}
