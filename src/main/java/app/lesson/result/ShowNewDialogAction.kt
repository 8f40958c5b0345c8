/*
 * Click handler that closes any dialogs the fragment holds and opens a RealNameSettingDialog as a
 * child of the fragment.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

import android.view.View
import app.verification.RealNameSettingDialog

class ShowNewDialogAction(private val fragment: CertificationNotifyFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // 기존 alert dialog가 있다면
        fragment.alertDialog?.dismiss()
        fragment.alertDialog = null
        // 기존 dialog가 있다면 닫는다
        fragment.dialog?.run {
            dismiss()
            fragment.dialog = null
        }
        val realNameSettingDialog = RealNameSettingDialog()
        // Only a true result makes the fragment observe its state again. False does nothing.
        realNameSettingDialog.onResultListener = { result ->
            if (result) {
                fragment.observeState()
            }
        }

        // The fragment keeps this dialog as its navigator so it can reach the dialog later.
        fragment.navigator = realNameSettingDialog

        realNameSettingDialog.show(
            fragment.childFragmentManager,
            null
        )
    }

}
