/*
 * Fetches pattern info for one pattern id, repeating the request while the result is a network
 * error, and returns the value, or null for any other failure.
 */
package app.theme

import app.theme2.ThemeRepository
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import app.util.delay3Seconds
import app.util.isNetworkError

class GetPatternInfoUseCase(
    private val themeRepository: ThemeRepository
) {
    suspend fun getPatternInfo(patternId: Int): ThemePatternInfo? {
        var finalResult: Result<ThemePatternInfo>
        var response = themeRepository.fetchThemePatternInfo(patternId)
        // Retry the request for as long as it fails with a network error
        while (true) {
            finalResult = response
            val isNetworkError = finalResult.isNetworkError()

            // Runs before the exit check, so it is invoked on successful passes as well.
            isNetworkError.delay3Seconds()
            if (isNetworkError.not()) {
                break
            }

            // No attempt cap exists; the loop ends only on a non-network-error result.
            response = themeRepository.fetchThemePatternInfo(patternId)
        }

        return finalResult.getOrNull()
    }
}
