/*
 * Shows the welbeVel card's retry dialog, keeping a single AlertDialog in the fragment's dialog
 * field. If it is already showing, nothing happens; if it is hidden, it is shown again; otherwise
 * it is built once and stored.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.databinding.DialogRoutineCompleteErrorBinding
import kotlinx.coroutines.launch
import util.clickActionInterval
import app.util.dpToPx

fun CardWelbeVelFragment.showRetryDialog() {
    lifecycleScope.launch {
        if (dialog?.isShowing == true) return@launch
        dialog?.run {
            show()
            return@launch
        }

        val activity = requireActivity()
        val dialogRetryBinding = DialogRoutineCompleteErrorBinding.inflate(layoutInflater, null, false)

        // Dismissing never clears the field, so the next call shows this same dialog again.
        val onRetryClick = clickActionInterval(lifecycleScope) {
            dialog?.dismiss()
        }
        dialogRetryBinding.retry.setOnClickListener { onRetryClick(it) }

        dialog = AlertDialog.Builder(activity)
            .setView(dialogRetryBinding.root)
            .create().apply {
                show()
                // The window is sized after show(). Its width is the activity's decor width minus
                // 16 dp; for example, 1080 px minus 48 px gives 1032 px. The transparent
                // background leaves only the inflated layout drawn.
                val marginPx = resources.dpToPx(16)
                window?.run {
                    setLayout(activity.window.decorView.width - marginPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
    }
}
