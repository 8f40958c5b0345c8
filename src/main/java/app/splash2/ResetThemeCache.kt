package app.splash2

import app.theme.SetSelectedThemeUserPropertyUseCase
import app.theme2.ThemeRepository
import app.theme2.ThemeResetContract
import app.util.delayIf
import app.util.isNetworkError
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class ResetThemeCache(
    private val coroutineContext: CoroutineContext,
    private val themeResetRepository: ThemeResetContract,
    private val themeRepository: ThemeRepository,
    private val fastSplash: Boolean
) {
    suspend operator fun invoke(): Result<Unit> = withContext(coroutineContext) {
        themeResetRepository.clearThemeCache()
        var repeatCount = 10
        // Fast splash waits 1 s after each network error instead of 3 s; with 10 passes that caps
        // waiting at about 10 s.
        val delayTime = if (fastSplash) 1000L else 3000L
        var themeInfoResult = themeResetRepository.loadThemeInfo()
        // Reload while the result is a network error; in fast splash mode stop once the retries are used up.
        while (true) {
            val networkError = themeInfoResult.isNetworkError()
            delayIf(networkError, delayTime)
            // The counter drops on every pass, but only fast splash mode stops on it; otherwise
            // network errors retry without limit.
            repeatCount--
            if (!networkError || fastSplash && repeatCount <= 0) break
            themeInfoResult = themeResetRepository.loadThemeInfo()
        }
        // A timeout is reported when the counter reached zero in fast mode and the last load still failed on the network.
        if (fastSplash && repeatCount <= 0 && themeInfoResult.isNetworkError()) {
            Result.failure(SplashTimeOutException())
        } else {
            // This also runs when themeInfoResult holds a non-network failure, which is then
            // returned as is.
            SetSelectedThemeUserPropertyUseCase(themeRepository).setSelectedThemeUserProperty()
            themeInfoResult
        }
    }
}
