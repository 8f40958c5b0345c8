/*
 * Emits every server minimum-version result as live data and retries once a second while results
 * are network errors.
 */
package viewmodel.version

import androidx.lifecycle.liveData
import app.util.delayIf
import app.util.isNetworkError
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import com.jalnelia.mangolingo.viewmodels.version.VersionViewModel

class MinVersionLoader(private val viewModel: VersionViewModel) {
    fun create() = liveData {
        var count = 10
        var result = viewModel.versionRepository.getServerMinVersion()
        emit(result)
        var shouldContinue = false
        // Retry up to `count` times on network errors, waiting between attempts
        while (true) {
            shouldContinue = result.isNetworkError()
            if (shouldContinue) count--
            delayIf(shouldContinue, 1000)
            if (!shouldContinue || count <= 0) break
            result = viewModel.versionRepository.getServerMinVersion()
            emit(result)
        }

        // After ten network errors in a row (the first call plus nine retries), count reaches zero
        // and the loop ends with shouldContinue true, so a timeout failure follows.
        if (shouldContinue && count <= 0) {
            emit(Result.failure(SplashTimeOutException()))
        }
    }
}
