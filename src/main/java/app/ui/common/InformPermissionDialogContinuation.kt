/*
 * Shows an alert dialog built from the permission-information layout on a transparent window. When
 * fileMode is true it swaps in the file permission title and text. It then hands the OK button to
 * DispatchingClickListener.
 */
package app.ui.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.exercise.DispatchingClickListener
import com.jalnelia.mangolingo.R

internal class InformPermissionDialogContinuation(
    private val fragment: Fragment,
    private val fileMode: Boolean
) {
    fun invokeSuspend() {
        val context = fragment.requireContext()
        val builder =
            AlertDialog.Builder(
                fragment.requireContext(),
                com.jalnelia.mangolingo.R.style.Theme_AppCompat_Dialog_Alert
            ).setView(R.layout.dialog_inform_permission)
        // The dialog is shown before any findViewById call, since its views exist only once the
        // dialog is created.
        val dialog = builder.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // For file access, the dialog shows the file permission title and message instead.
        if (fileMode) {
            // Each safe call skips the update if the layout lacks that view.
            dialog.findViewById<TextView>(com.jalnelia.mangolingo.R.id.title)?.text =
                fragment.resources.getString(R.string.inform_file_permission_dialog_title)
            dialog.findViewById<TextView>(com.jalnelia.mangolingo.R.id.content)?.text =
                fragment.resources.getString(R.string.inform_file_permission_dialog_content)
        }
        // The listener gets the fragment, context, dialog and the value 3; with no ok view, no
        // click handler is set.
        dialog.findViewById<Button>(R.id.ok)
            ?.setOnClickListener(DispatchingClickListener(fragment, context, dialog, 3))
    }
}
