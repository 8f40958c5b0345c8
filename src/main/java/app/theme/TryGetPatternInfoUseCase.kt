/*
 * Fetches a theme pattern's info and retries on network errors. It returns null if the last
 * attempt still failed.
 */
package app.theme

import app.theme2.ThemeRepository
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import app.util.delayIf
import app.util.isNetworkError

class TryGetPatternInfoUseCase(private val themeRepository: ThemeRepository) {
    suspend fun tryGetPatternInfo(patternId: Int): ThemePatternInfo? {
        var check = 3
        var result = themeRepository.fetchThemePatternInfo(patternId)
        // On a network error, waits 200 ms and retries, at most three more times
        while (true) {
            val isNetworkError = result.isNetworkError()
            delayIf(isNetworkError, 200L)
            // With check starting at 3, a lasting network error gives four fetches and four waits.
            // The last wait falls after the final failure, just before the loop exits.
            check--
            if (!isNetworkError || check < 0) {
                break
            }
            result = themeRepository.fetchThemePatternInfo(patternId)
        }

        // Any failure other than a network error stops the loop at once and yields null.
        return result.getOrNull()
    }
}
