/*
 * Fetches the user theme and stores it in userThemeLiveData.
 */
package app.di.theme

import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel

suspend fun loadUserTheme(themeViewModel: MainThemeViewModel) {
    themeViewModel
        .userThemeRepository
        .run { getUserTheme() }
        ?.let {
            themeViewModel.userThemeLiveData.value = it
        }
}
