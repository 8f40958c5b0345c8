/*
 * Lazily inflates the set-real-name dialog layout and binds its views into a DialogComponent,
 * throwing if any expected child view is absent. Each lookup is nested inside the previous one, so
 * only the first missing id is reported, in the order: button container, cancel, confirm,
 * description, name, title. Only the root, both buttons and the name TextView are handed on; the
 * description and title are checked for presence but not kept. A separate lazy AlertDialog.Builder
 * uses the same context.
 */
package app.settings.base

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.DialogComponent
import com.jalnelia.mangolingo.R

class RealNameDialogHolder(
  val context: Context
) {
  /**
   * The first access inflates the layout and every later access returns the same views. Inflating
   * with a null parent and attachToRoot false leaves the view detached until something else adds
   * it, such as a dialog.
   */
  val binding: DialogComponent by lazy {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_set_real_name, null, false)
    val buttonContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_container)
    if (buttonContainer != null) {
      val cancelButton = ViewBindings.findChildViewById<Button>(view, R.id.cancel_button)
      if (cancelButton != null) {
        val confirmButton = ViewBindings.findChildViewById<Button>(view, R.id.confirm_button)
        if (confirmButton != null) {
          val tvRealNameSettingDescription =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_real_name_setting_description)
          if (tvRealNameSettingDescription != null) {
            val tvRealNameSettingName =
              ViewBindings.findChildViewById<TextView>(view, R.id.tv_real_name_setting_name)
            if (tvRealNameSettingName != null) {
              val tvRealNameSettingTitle =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_real_name_setting_title)
              if (tvRealNameSettingTitle != null) {
                // The cast throws ClassCastException if the layout's root is not a LinearLayout.
                DialogComponent(
                  view as LinearLayout, cancelButton,
                  confirmButton, tvRealNameSettingName
                )
              } else {
                // The message is the fixed prefix followed by the full resource name that
                // getResourceName returns for the missing id.
                throw NullPointerException(
                  "Missing required view with ID: ".plus(
                    view.getResources()
                      .getResourceName(R.id.tv_real_name_setting_title)
                  )
                )
              }
            } else {
              throw NullPointerException(
                "Missing required view with ID: ".plus(
                  view.getResources()
                    .getResourceName(R.id.tv_real_name_setting_name)
                )
              )
            }
          } else {
            throw NullPointerException(
              "Missing required view with ID: ".plus(
                view.getResources()
                  .getResourceName(R.id.tv_real_name_setting_description)
              )
            )
          }
        } else {
          throw NullPointerException(
            "Missing required view with ID: ".plus(
              view.getResources().getResourceName(R.id.confirm_button)
            )
          )
        }
      } else {
        throw NullPointerException(
          "Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.cancel_button)
          )
        )
      }
    } else {
      throw NullPointerException(
        "Missing required view with ID: ".plus(
          view.getResources().getResourceName(R.id.button_container)
        )
      )
    }
  }

  /**
   * Created on first use and then reused for every later access through this holder.
   */
  val builder: AlertDialog.Builder by lazy { AlertDialog.Builder(context) }
}
