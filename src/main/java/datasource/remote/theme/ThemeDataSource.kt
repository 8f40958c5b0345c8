/*
 * Declares the suspending operations that read a user's theme data and that set or cancel that
 * user's next theme; each returns a data entity except the simple-info lookup, which returns a
 * response type.
 */
package datasource.remote.theme

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.theme.main.ThemeInfo
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.entity.theme.sub.SubThemeInfo
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import com.jalnelia.mangolingo.data.response.SimpleThemeInfoResponse

interface ThemeDataSource {
    suspend fun getPatternInfo(user: User, themeId: Int, patternCode: String): ThemePatternInfo
    suspend fun setNextUserTheme(user: User, themeId: Int): UserTheme
    suspend fun getMainThemeInfo(user: User): ThemeInfo
    suspend fun getSubThemeInfo(user: User, themeId: Int): SubThemeInfo
    /**
     * This is the only call that takes no User; it is looked up by theme id and code alone.
     */
    suspend fun getSimpleThemeInfo(themeId: Int, themeCode: String) : SimpleThemeInfoResponse
    suspend fun getUserTheme(user: User): UserTheme
    suspend fun cancelNextUserTheme(user: User, themeId: Int): UserTheme
}
