/*
 * Fetches the theme response, refreshes the selected-theme user property, then returns the fetched
 * result whether it succeeded or failed.
 */
package app.theme

import app.theme2.ThemeRepository

class CancelNextThemeUseCase(private val themeRepository: ThemeRepository) {
    suspend fun cancelNextTheme(): Result<Unit> {
        val response = themeRepository.fetchThemeResponse()
        SetSelectedThemeUserPropertyUseCase(themeRepository).setSelectedThemeUserProperty()
        return response
    }
}
