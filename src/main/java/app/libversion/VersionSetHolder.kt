package app.libversion

import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType

/**
 * Builds the theme tab's rows (MainThemeViewModel.defaultThemeConfig): each theme marked current or
 * next from the user theme, and updated when the theme tab was last visited before the theme changed.
 */
class VersionSetHolder(val kind: Int, val tag: Any?) {
    fun combine(themes: List<MainTheme>?, userTheme: UserTheme?, updates: List<MenuUpdateInfo>?): List<MainThemeViewType> {
        val visitedAt = updates?.firstOrNull { it.type == "theme_tab" }?.visitedAt
        return themes.orEmpty().map {
            val count = it.patternCount
            MainThemeViewType(
                id = it.id, index = it.index, title = it.title, description = it.description, tags = it.tags,
                patternCount = count,
                isCurrentTheme = it.id == userTheme?.currentThemeId,
                isNextTheme = it.id == userTheme?.nextThemeId,
                hasUpdate = visitedAt != null && visitedAt < it.updatedAt,
                colorCode = it.colorCode, imageUrl = it.imageUrl, updatedAt = it.updatedAt, certified = it.certified,
                medalPercent = if (count.totalMedal > 0) count.completedPattern * 100 / count.totalMedal else 0,
            )
        }
    }
}
