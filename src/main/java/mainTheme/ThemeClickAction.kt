/*
 * Opens the theme info screen for a tapped theme. It logs a click event suffixed with the theme
 * id, resolves the theme's color, and navigates to mainThemeInfoFragment through NavigationHelper
 * with the id and color in the bundle.
 */
package mainTheme

import android.graphics.Color
import analytics2.Analytics
import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment
import navigation.NavigationHelper

internal class ThemeClickAction(private val fragment: MainThemeListFragment) :
    Function1<MainThemeViewType, Unit> {

    override fun invoke(themeViewType: MainThemeViewType) {
        Analytics.logEventWithSuffix("click", "theme_${themeViewType.id}")
        // Falls back to the default theme color when the color code cannot be parsed
        val colorCode = runCatching { Color.parseColor(themeViewType.colorCode) }
            .getOrElse {
                // For example, "#1E88E5" parses to an ARGB int, while "#12" throws
                // IllegalArgumentException and this resource color is used instead.
                fragment.resources.getColor(R.color.theme_color_01, null)
            }
        val bundle = bundleOf(
            "args_key_main_theme_id" to themeViewType.id,
            "args_key_main_theme_color" to colorCode
        )
        NavigationHelper.navigate(fragment.searchViewModel, R.id.mainThemeInfoFragment, bundle)
    }
}
