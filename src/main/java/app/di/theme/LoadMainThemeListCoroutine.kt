/*
 * Fetches the main theme list from the view model's repository and stores it in mainThemeList,
 * even when it is null.
 */
package app.di.theme

import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel

suspend fun loadMainThemeList(themeViewModel: MainThemeViewModel) {
    themeViewModel
        .themeListRepository
        .run { getMainThemeList() }.let {
            themeViewModel.mainThemeList.value = it
        }
}
