package dialog

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import app.dialog.createDialog

/** The speaking screens' microphone-permission dialog (app.dialog.createDialog) under the names its callers use. */
object DialogFactory {
    fun create(fragment: Fragment, context: Context): Dialog = fragment.createDialog(context)

    fun createDialog(fragment: Fragment, context: Context): Dialog = fragment.createDialog(context)
}
