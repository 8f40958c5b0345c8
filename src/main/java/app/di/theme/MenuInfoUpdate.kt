/*
 * Rebuilds themeMediator when menu update info changes, combining the new list with the stored
 * main theme list and user theme.
 */
package app.di.theme

import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel

fun menuInfoUpdate(
    themeViewModel: MainThemeViewModel,
    list: List<MenuUpdateInfo>?,
) {
    themeViewModel.themeMediator.run {
        // The passed list is used in place of menuUpdateInfoList.value, which this function leaves
        // unchanged.
        value =
            themeViewModel.defaultThemeConfig.combine(
                themeViewModel.mainThemeList.value,
                themeViewModel.userThemeLiveData.value,
                list,
            )
    }
}
