/*
 * Applies a theme to the round-start screen. When no title is shown yet, or the shown title
 * matches, the theme fills the selected title, its text colour and a lightly tinted background. A
 * different theme that arrives while a title is shown only goes into the hidden next-theme label
 * and the preview colour.
 */
package app.home

import app.util.applyAlpha
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.fragments.home.StartNewRoundFragment
import kotlinx.coroutines.CoroutineScope

internal class SetThemeInfoLambda(
    private val fragment: StartNewRoundFragment,
    private val theme: MainTheme?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Another theme is already shown: put the new one into the next-theme label
        if (!fragment.binding.selectedThemeTitle.text.isNullOrBlank() && fragment.binding.selectedThemeTitle.text != theme?.title) {
            // Alpha 0 hides the label. A null theme has a null title, which differs from any shown
            // title, so it lands here and shows the top-picks string; for example, "Travel" shown
            // with a null theme gives that result.
            fragment.binding.previousThemeTitle.alpha = 0F
            fragment.binding.previousThemeTitle.text =
                if (theme?.title.isNullOrBlank()) fragment.getString(R.string.top_picks) else theme?.title
            val themeColor = StartNewRoundFragment.parseThemeColor(fragment, theme)
            // When no colour can be parsed, the stored colour falls back to defaultColor while the
            // label keeps its current text colour.
            fragment.previewThemeColor = themeColor ?: fragment.defaultColor
            themeColor?.let { fragment.binding.previousThemeTitle.setTextColor(it) }
            return
        }
        // Making the next-theme label visible again undoes the alpha 0 set by the branch above.
        fragment.binding.previousThemeTitle.alpha = 1F
        fragment.binding.selectedThemeTitle.text =
            if (theme?.title.isNullOrBlank()) fragment.getString(R.string.top_picks) else theme?.title

        val themeColor = StartNewRoundFragment.parseThemeColor(fragment, theme)
        val themeColorInt = themeColor ?: fragment.defaultColor
        fragment.themeColor = themeColorInt
        fragment.binding.selectedThemeBg.backgroundTintList =
            themeColorInt.applyAlpha(alpha = 5).colorStateList()
        themeColor?.let { fragment.binding.selectedThemeTitle.setTextColor(it) }
    }
}
