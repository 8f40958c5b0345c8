/*
 * Opens MainThemeDialogFragment on the activity's fragment manager, passing the given bundle and
 * tagging it with the class's simple name. Nothing happens when the fragment has no activity.
 */
package app.lesson.result

import android.os.Bundle
import androidx.fragment.app.commit
import app.ui.theme.MainThemeDialogFragment

internal class ThemeDetailCoroutine(
    private val themeFragment: ReviewThemeFragment,
    private val bundle: Bundle
) {
    suspend operator fun invoke() {
        themeFragment.activity?.run {
            supportFragmentManager.commit {
                add(
                    MainThemeDialogFragment::class.java,
                    bundle,
                    MainThemeDialogFragment::class.simpleName
                )
            }
        }
    }
}
