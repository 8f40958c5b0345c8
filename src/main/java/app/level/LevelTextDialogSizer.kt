/*
 * Sizes the description dialog's window with a transparent background and wrap-content height. The
 * width is the activity's decor view width less a 32dp margin, or match-parent when the activity,
 * window or decor is missing.
 */
package app.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import app.util.dpToPx

internal class LevelTextDialogSizer(private val fragment: LevelTextDescriptionFragment) {
    operator fun invoke() {
        val screenWidth = run {
            val activity = fragment.activity
            val window = activity?.window
            val decor = window?.decorView
            if (activity == null || window == null || decor == null) null else decor.width
        }

        // With no width to measure from, the window fills its parent horizontally instead.
        if (screenWidth == null) {
            fragment.dialog?.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return
        }

        // Dialog spans the screen width minus a 32dp margin
        val widthMargin = fragment.resources.dpToPx(32)
        fragment.dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // For example, a 1080px decor with a 96px margin gives a 984px-wide dialog.
            setLayout(screenWidth - widthMargin, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
