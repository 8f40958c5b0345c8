package app.lesson.coroutines

import app.ui.effects.createLoadingDialog
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

/**
 * Body of the coroutine launched from the loading observer: shows or hides the progress dialog.
 */
internal fun LessonActivity.loadingDialogContinuation(visible: Boolean?) {
    // Null is treated like false and hides the dialog.
    if (visible != true) {
        progressDialog?.dismiss()
        return
    }
    // The dialog is reused once created. show is called only when the existing dialog is hidden.
    if (progressDialog == null) {
        progressDialog = createLoadingDialog(this, true).apply {
            setOnCancelListener(LessonCancelListener(this@loadingDialogContinuation, 1))
        }
    } else if (!progressDialog!!.isShowing) {
        progressDialog!!.show()
    }
}
