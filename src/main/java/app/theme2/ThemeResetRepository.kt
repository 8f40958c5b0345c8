/*
 * Implements ThemeResetContract over a local theme cache, a remote theme source and the stored
 * user. clearThemeCache reports success once deletion returns. loadThemeInfo needs a stored user,
 * fetches that user's main theme info and writes the theme list and user theme into the cache.
 */
package app.theme2

import app.theme.datasource.ThemeDataSource
import datasource.remote.theme.ThemeRemoteDataSource
import app.user.AccountExistsState
import app.datasource.UserDataSource

class ThemeResetRepository(
    private val themeCache: ThemeDataSource,
    private val themeRemoteSource: ThemeRemoteDataSource,
    private val userDataSource: UserDataSource
) : ThemeResetContract {

    override suspend fun clearThemeCache(): Result<Unit> {
        themeCache.deleteAllThemeData()
        return Result.success(Unit)
    }

    override suspend fun loadThemeInfo(): Result<Unit> {
        val user = userDataSource.getUser()
            ?: return Result.failure(AccountExistsState())

        // A remote exception is returned as a failure before any cache write, so the cache keeps
        // its previous contents.
        val remoteData = runCatching {
            themeRemoteSource.getMainThemeInfo(user)
        }.getOrElse { return Result.failure(it) }

        themeCache.insertMainThemeList(remoteData.themes)
        themeCache.saveUserTheme(remoteData.userTheme)
        return Result.success(Unit)
    }
}
