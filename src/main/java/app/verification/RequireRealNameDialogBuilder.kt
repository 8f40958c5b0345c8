/*
 * Wraps an AlertDialog.Builder around the inflated dialog_require_real_name layout. Callers chain
 * cancel and confirm click handlers and then create the dialog. The builder and the binding are
 * both created lazily on first use, and the handlers attach to the same binding the dialog shows.
 */
package app.verification

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.DialogRequireRealNameBinding

class RequireRealNameDialogBuilder(
    private val context: Context
) {
    private val builderLazy: Lazy<AlertDialog.Builder> = lazy {
        AlertDialog.Builder(context)
    }
    private val builder: AlertDialog.Builder by builderLazy
    private val bindingLazy: Lazy<DialogRequireRealNameBinding> = lazy {
        DialogRequireRealNameBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_require_real_name, null, false)
        )
    }
    val binding: DialogRequireRealNameBinding by bindingLazy

    fun createDialog(): AlertDialog {
        return builder.setView(binding.root).create().apply {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setCancelListener(onClick: (View) -> Unit): RequireRealNameDialogBuilder {
        binding.cancelButton.setOnClickListener { onClick(it) }
        return this
    }

    fun setConfirmListener(onClick: (View) -> Unit): RequireRealNameDialogBuilder {
        binding.confirmButton.setOnClickListener { onClick(it) }
        return this
    }
}
