/*
 * Returns the user theme from fetchUserTheme or, if that is null, from fetchUserThemeResponse,
 * giving null on failure.
 */
package app.theme

import app.theme2.ThemeRepository
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme

class GetUserThemeUseCase(private val themeRepository: ThemeRepository) {
    suspend fun getUserTheme(): UserTheme? {
        return themeRepository.fetchUserTheme() ?: themeRepository.fetchUserThemeResponse().getOrNull()
    }
}
