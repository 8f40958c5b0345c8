/*
 * Wraps the view model's theme repository in a TryGetPatternInfoUseCase, looks up the pattern info
 * for id and emits the result unchanged.
 */
package app.di.theme

import androidx.lifecycle.LiveDataScope
import app.theme.TryGetPatternInfoUseCase
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel

suspend fun tryGetPatternInfoCoroutine(
    themeViewModel: LiveDataScope<Any?>,
    viewModel: PatternInfoViewModel,
    id: Int,
) {
    val result =
        with(viewModel) {
            // A new use case is built on every call, so nothing is cached between calls.
            TryGetPatternInfoUseCase(themeRepository).tryGetPatternInfo(id)
        }

    themeViewModel.emit(
        result,
    )
}
