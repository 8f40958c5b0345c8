package app.injection

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jalnelia.mangolingo.R

/**
 * Shown when the device has no speech recognition service: the dialog is made once (handed back
 * through onDialogUpdate) and its check button runs onClickCheck.
 */
fun showSpeakDialog(
    context: Context?,
    dialog: Dialog?,
    onDialogUpdate: (Dialog) -> Unit,
    onClickCheck: () -> Unit,
) {
    if (context == null || dialog?.isShowing == true) return
    (dialog ?: AlertDialog.Builder(context)
        .setMessage(R.string.toast_speech_recognition_error_message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onClickCheck() }
        .create()
        .also(onDialogUpdate)).show()
}
