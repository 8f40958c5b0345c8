package themehelper

import app.theme2.ThemeRepository
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme

/** The home cards' view of the theme: the user's current main theme, from the stored user theme. */
class HomeCardThemeHelper(private val themeRepository: ThemeRepository) {
    suspend fun getCurrentTheme(): MainTheme? = themeRepository.fetchMainTheme()
}
