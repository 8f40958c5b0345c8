/*
 * Sets up the sub button icon from a numeric sub button state and stores that state as the
 * fragment's step index. State 2 hides the icon. Any other state shows a counter-clockwise rotate
 * icon tinted with the second tint color, if tint colors are available.
 */
package app.problem

import android.view.View
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

internal fun ProblemBottomBoardFragment.setSubButton(subButtonState: Int) {
    // The step index is recorded before any early return, so it is updated even when the icon is
    // hidden.
    stepIndex = subButtonState
    val enableSubButton = subButtonState == 2

    binding.buttonSubIcon.visibility = if (enableSubButton) View.GONE else View.VISIBLE
    if (enableSubButton) return

    val drawable = resources.getDrawable(R.drawable.ic_rotate_ccw, null)
    // With no tint pair the icon stays visible, but its image is not replaced.
    val tintColors = problemViewModel?.tintColors?.value ?: return
    tintColors.second.let {
        // SRC_IN keeps the drawable's shape and paints its opaque pixels in the second tint color.
        drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(it, BlendModeCompat.SRC_IN)
        binding.buttonSubIcon.setImageDrawable(drawable)
    }
}
