/*
 * Asks the settings repository to make themeId the next theme, reloads theme data on success and
 * emits the outcome as an Int.
 */
package app.di.theme

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel

suspend fun setNextThemeCoroutine(
    themeViewModel: LiveDataScope<Int>,
    viewModel: MainThemeViewModel,
    themeId: Int,
) {
    val result =
        with(viewModel) {
            themeSettingsRepository.setNextTheme(themeId)
        }

    if (result.isSuccess) {
        viewModel.reloadThemeData()
        themeViewModel.emit(
            themeId,
        )
    } else {
        // -1 marks failure; for example, a failed request for theme 7 emits -1 rather than 7.
        themeViewModel.emit(
            -1,
        )
    }
}
