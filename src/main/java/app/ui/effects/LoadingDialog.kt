/*
 * Builds and shows a small square loading dialog, either at once or after a delay. The caller owns
 * the returned dialog and must dismiss it.
 */
package app.ui.effects

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.delay

/**
 * 로딩 Dialog Object
 */
fun createLoadingDialog(context: Context, isCancelable: Boolean): AlertDialog {
    val dialogBuilder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert)
        .setView(R.layout.dialog_loading)
        .setCancelable(isCancelable)

    val loadingDialog: AlertDialog = dialogBuilder.create()
    // Touching outside never cancels it, so isCancelable only decides whether the back key can.
    loadingDialog.setCanceledOnTouchOutside(false)
    loadingDialog.window?.let {
        val windowParams = it.attributes

        // Width and height both take the same dimension, so the window is square.
        with(context.resources.getDimensionPixelSize(R.dimen.loading_lottie_size)) {
            windowParams.width = this
            windowParams.height = this
        }

        it.attributes = windowParams
        it.setBackgroundDrawableResource(android.R.color.transparent)
        it.setDimAmount(0.3f)
    }

    loadingDialog.show()
    return loadingDialog
}

suspend fun showLoadingDialog(context: Context, isCancelable: Boolean) =
    showLoadingDialogDelayed(context, isCancelable, 500L)

/**
 * Waits delayMill, then shows the created dialog and returns it.
 */
suspend fun showLoadingDialogDelayed(context: Context, isCancelable: Boolean, delayMill: Long) =
    delay(delayMill).let {
        createLoadingDialog(context, isCancelable)
    }
