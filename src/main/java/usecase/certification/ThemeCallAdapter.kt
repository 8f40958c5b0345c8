package usecase.certification

import app.theme2.ThemeRepository

internal class ThemeCallAdapter(
    private val themeRepository: ThemeRepository,
    private val themeKind: Int,
) {
    // Kind 0 returns the repository's answer; any other kind only runs the reset and returns Unit.
    suspend fun load(themeId: Int): Any =
        when (themeKind) {
            // Callers using kind 0 cast this result to Boolean.
            0 -> themeRepository.checkThemeUnlocked(themeId)
            else -> {
                // Returning Unit means the caller gets nothing useful from this branch.
                themeRepository.resetSubTheme(themeId)
                Unit
            }
        }
}
