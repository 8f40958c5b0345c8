/*
 * Returns a theme's sub-themes. It prefers fetchSubThemes, falls back to the subThemes of
 * fetchSubThemeInfo, and gives an empty list when both yield nothing.
 */
package app.theme

import app.theme2.ThemeRepository
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GetSubThemeListUseCase(private val themeRepository: ThemeRepository) {
    private val mutex = Mutex(false)

    suspend fun getSubThemeList(themeId: Int): List<SubTheme> {
        // The mutex makes concurrent calls on one instance run one after another rather than in
        // parallel.
        return mutex.withLock {
            themeRepository.fetchSubThemes(themeId).takeUnless { it.isNullOrEmpty() }
                ?: themeRepository.fetchSubThemeInfo(themeId).getOrNull()?.subThemes ?: listOf()
        }
    }
}
