/*
 * Shows or hides the signup header. When both a color and a title resource are given, it shows the
 * toolbar and progress bar, tints the navigation icon, progress bar and title with that color, and
 * sets the title text; otherwise it hides the toolbar and progress bar.
 */
package app.signup

import androidx.core.view.isVisible
import app.util.colorStateList
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment

class SignupToolbarCoroutine(
    private val colorRes: Int?,
    private val titleRes: Int?,
    private val fragment: SignupFragment
) {
    fun invokeSuspend() {
        // Both resources must be non-null to show the header; if either is missing, the toolbar
        // and progress bar are hidden instead of being shown partly styled.
        if (colorRes != null && titleRes != null) {
            val binding2 = fragment.binding
            binding2.toolbar.isVisible = true
            val binding3 = fragment.binding
            binding3.progressBar.isVisible = true
            // The color is resolved once without a theme and reused for the icon, progress bar and
            // title, so all three match.
            val color = fragment.resources.getColor(colorRes, null)
            val drawable = fragment.binding.toolbar.navigationIcon
            // The toolbar may have no navigation icon, in which case tinting is skipped.
            drawable?.setTint(color)
            val binding4 = fragment.binding
            binding4.progressBar.progressTintList = colorStateList(color)
            val binding5 = fragment.binding
            binding5.title.text = fragment.getString(titleRes)
            val binding6 = fragment.binding
            binding6.title.setTextColor(color)
        } else {
            val binding7 = fragment.binding
            binding7.toolbar.isVisible = false
            val binding8 = fragment.binding
            binding8.progressBar.isVisible = false
        }
    }
}
