/*
 * Click handler that cancels the fragment's alert dialog, if any, then clears the reference.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

import android.view.View

class CancelDialogAction(private val fragment: CertificationNotifyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.alertDialog?.cancel()
        fragment.alertDialog = null
    }

}
