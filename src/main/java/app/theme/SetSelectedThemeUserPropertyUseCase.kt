/*
 * Sets the SELECTED_THEME analytics user property to the main theme's title, or "default" when the
 * theme is null or its title is null or blank.
 */
package app.theme

import analytics2.Analytics
import analytics2.UserProperty
import app.theme2.ThemeRepository

class SetSelectedThemeUserPropertyUseCase(private val themeRepository: ThemeRepository) {
    suspend fun setSelectedThemeUserProperty() {
        val theme = themeRepository.fetchMainTheme()
        Analytics.setUserProperty(UserProperty.SELECTED_THEME to (theme?.title.takeUnless { it.isNullOrBlank() } ?: "default"))
    }
}
