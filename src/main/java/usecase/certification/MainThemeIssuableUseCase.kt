/*
 * Decides whether a theme can be issued a certification: it must be one of the repository's main
 * themes and be at least 100 percent complete.
 */
package usecase.certification

import app.theme2.ThemeRepository
import color.CertificationNotifyMapper

internal class MainThemeIssuableUseCase(
    private val themeRepository: ThemeRepository,
) {
    suspend fun isIssuable(themeId: Int): Boolean {
        // A null list and a list with no matching id both give null, which yields false.
        val mainTheme = themeRepository.fetchMainThemes()?.firstOrNull { it.id == themeId }
        return mainTheme != null && CertificationNotifyMapper.completionPercent(mainTheme) >= 100
    }
}
