/*
 * Declares the suspending operations that read and write the user's theme selection, the main
 * themes, their sub-themes and pattern info. Every getter returns a nullable result, which lets an
 * implementation report that nothing was found.
 */
package app.theme.datasource

import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme
import com.jalnelia.mangolingo.data.table.ThemePatternInfoTable

interface ThemeDataSource {
    suspend fun getUserTheme(): UserTheme?
    suspend fun getMainThemeList(): List<MainTheme>?
    suspend fun getSubThemeList(mainThemeId: Int): List<SubTheme>?
    suspend fun saveSubThemeList(subTheme: List<SubTheme>, mainThemeId: Int)
    suspend fun insertMainThemeList(mainTheme: List<MainTheme>)
    suspend fun savePatternInfo(item: ThemePatternInfoTable)
    suspend fun getPatternInfo(id: Int): ThemePatternInfoTable?
    suspend fun updateMainThemeList(mainTheme: List<MainTheme>)
    suspend fun saveUserTheme(userTheme: UserTheme)
    suspend fun deleteAllThemeData()
}
