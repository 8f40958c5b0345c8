/*
 * Paints the selected-theme header of StartFirstRoundFragment and returns the selected theme, or
 * returns null and changes nothing when the view model has no theme.
 */
package app.onboard

import android.graphics.Color
import app.util.applyAlpha
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.splash.onboard.StartFirstRoundFragment

internal suspend fun StartFirstRoundFragment.setCurrentThemeCoroutine() = viewModel.getSelectedTheme()?.apply {
    // An unparseable colorCode falls back to theme_color_01 instead of throwing.
    val textColor = runCatching { Color.parseColor(colorCode) }.getOrElse { resources.getColor(R.color.theme_color_01, null) }
    binding.selectedThemeBg.backgroundTintList = applyAlpha(textColor, 5).colorStateList()
    binding.selectedThemeTitle.setTextColor(textColor)
    // Theme id 0 shows the top_picks string rather than its own title.
    binding.selectedThemeTitle.text = if (id == 0) getString(R.string.top_picks) else title
}
