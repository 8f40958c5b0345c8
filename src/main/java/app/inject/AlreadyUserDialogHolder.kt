/*
 * Holds a lazily built alert dialog builder and a view binding for the already-user check layout,
 * both tied to the given context.
 */
package app.inject

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import app.binding.AlreadyUserCheckBinding
import com.jalnelia.mangolingo.R

class AlreadyUserDialogHolder(private val context: Context) {
    val dialogBuilder by lazy { AlertDialog.Builder(context) }

    val binding by lazy {
        // Inflated with no parent, so layout params from the root element are not applied until
        // the view is attached somewhere.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_already_user_check, null, false)
        val cancelButton = ViewBindings.findChildViewById<Button>(view, R.id.cancel_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancel_button))
        val confirmButton = ViewBindings.findChildViewById<Button>(view, R.id.confirm_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.confirm_button))
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.description))
        // The title is looked up only to fail fast when it is missing; it is not passed to the
        // binding.
        ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        val root = view as LinearLayout
        AlreadyUserCheckBinding(root, cancelButton, confirmButton, description)
    }
}
