/*
 * Rebuilds themeMediator through defaultThemeConfig from a new main theme list, the current user
 * theme and the current menu update info.
 */
package app.di.theme

import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel

fun mainThemeListUpdate(themeViewModel: MainThemeViewModel, list: List<MainTheme>?) {
    // The passed list is used in place of mainThemeList.value, which this function does not write.
    themeViewModel.themeMediator.value = themeViewModel.defaultThemeConfig.combine(
        list,
        themeViewModel.userThemeLiveData.value,
        themeViewModel.menuUpdateInfoList.value,
    )
}
