/*
 * Rebuilds themeMediator with a new user theme, then records whether the current theme id changed
 * before storing the new theme.
 */
package app.di.theme

import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel

fun userThemeUpdate(
    themeViewModel: MainThemeViewModel,
    userTheme: UserTheme?,
) {
    themeViewModel.themeMediator.run {
        value =
            themeViewModel.defaultThemeConfig.combine(
                themeViewModel.mainThemeList.value,
                userTheme,
                themeViewModel.menuUpdateInfoList.value,
            )
    }
    // This must run before the next line overwrites currentUserTheme. For example, stored id 3 and
    // new id 5 give true, while equal ids or two nulls give false.
    themeViewModel.hasLoaded = themeViewModel.currentUserTheme?.currentThemeId != userTheme?.currentThemeId
    themeViewModel.currentUserTheme = userTheme
}
