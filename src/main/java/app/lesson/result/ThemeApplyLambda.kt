/*
 * A click handler that applies its fixed MainTheme through the owning ReviewThemeFragment.
 */
package app.lesson.result

import android.view.View
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme

internal class ThemeApplyLambda(
    private val themeFragment: ReviewThemeFragment,
    private val theme: MainTheme
) : (View) -> Unit {
    override fun invoke(it: View) {
        themeFragment.applyTheme(theme)
    }
}
