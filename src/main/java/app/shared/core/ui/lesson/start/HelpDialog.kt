package app.shared.core.ui.lesson.start

import android.app.Activity
import android.app.AlertDialog
import app.util.parseBoldMarkup

/** The example page's pattern help: the pattern's display string in a dialog; [onDismiss] runs when it closes. */
fun showHelpDialog(activity: Activity, displayString: String, onDismiss: () -> Unit) {
    AlertDialog.Builder(activity)
        .setMessage(parseBoldMarkup(displayString))
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismiss() }
        .show()
}
