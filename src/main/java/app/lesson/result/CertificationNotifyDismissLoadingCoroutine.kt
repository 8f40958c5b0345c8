/*
 * Dismisses the fragment's own dialog, and does nothing when there is none.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

suspend fun CertificationNotifyFragment.dismissLoadingDialog() {
    dialog?.dismiss()
}
