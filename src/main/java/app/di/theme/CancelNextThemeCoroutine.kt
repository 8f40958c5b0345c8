/*
 * Cancels the next theme through the view model's menu repository, reloads theme data on success
 * and emits the result whether it succeeded or not.
 */
package app.di.theme

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel

suspend fun cancelNextThemeCoroutine(themeViewModel: LiveDataScope<Any>, viewModel: MainThemeViewModel) {
    val result =
        with(viewModel) {
            themeMenuRepository.cancelNextTheme()
        }

    if (result.isSuccess) {
        viewModel.reloadThemeData()
    }
    themeViewModel.emit(
        result,
    )
}
