/*
 * Fetches the sub-theme response for an id, refreshes the selected-theme analytics property, and
 * returns the fetch Result unchanged.
 */
package app.theme

import app.theme2.ThemeRepository

class SetNextThemeUseCase(private val themeRepository: ThemeRepository) {
    private val selectedThemeProperty = SetSelectedThemeUserPropertyUseCase(themeRepository)

    suspend fun setNextTheme(id: Int): Result<Unit> {
        val result = themeRepository.fetchSubThemeResponse(id)
        // This runs even when the fetch failed.
        selectedThemeProperty.setSelectedThemeUserProperty()
        return result
    }
}
