/*
 * Checks whether the user's current theme has id 0.
 */
package app.profile.coroutine

import app.theme.GetUserThemeUseCase
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel

suspend fun SettingViewModel.isCurrentAiCoachThemeContinuation(): Boolean {
    val themeUseCase = GetUserThemeUseCase(themeRepository)
    val currentTheme = themeUseCase.getUserTheme()
    // A null theme gives false, not an error.
    return currentTheme?.currentThemeId == 0
}
