/*
 * Finds the user's current main theme by loading the user theme and the main theme list, then
 * picking the first list entry whose id equals currentThemeId.
 */
package app.theme

import app.theme2.ThemeRepository
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import menu.update.MenuUpdateRepository

class GetAlreadyUserMainThemeUseCase(
    private val themeRepository: ThemeRepository,
    private val visitRepository: MenuUpdateRepository
) {
    suspend fun getAlreadyUserMainTheme(): MainTheme? {
        val userTheme = GetUserThemeUseCase(themeRepository).getUserTheme()
        val mainThemeList = GetMainThemeListUseCase(themeRepository, visitRepository).getMainThemeList()
        // Yields null when nothing matches, which includes a null user theme.
        return mainThemeList.firstOrNull { it.id == userTheme?.currentThemeId }
    }
}
