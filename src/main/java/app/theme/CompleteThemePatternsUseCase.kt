/*
 * Marks themes on the menu by passing one ThemeNumberTab key per nonzero theme id to the menu
 * update repository with a count of 1, then also ThemeTab once any such key exists.
 */
package app.theme

import app.tabs.TabKey
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import menu.update.MenuUpdateRepository

class CompleteThemePatternsUseCase(
    private val visitRepository: MenuUpdateRepository
) {
    suspend fun completeThemePatterns(themes: List<MainTheme>?) {
        // A null list does nothing, but an empty list still reaches updateNewItemCountOnMenu.
        if (themes == null) return
        // Themes with id 0 are dropped, so ids [0, 3, 5] yield keys for 3 and 5 only.
        val themeTabKeyList =
            themes.filter { it.id != 0 }.map<MainTheme, TabKey> { theme ->
                TabKey.ThemeNumberTab(theme.id)
            }
        visitRepository.updateNewItemCountOnMenu(themeTabKeyList, 1)
        if (themeTabKeyList.isNotEmpty()) visitRepository.updateNewItemCountOnMenu(
            TabKey.ThemeTab, 1
        )
    }
}
