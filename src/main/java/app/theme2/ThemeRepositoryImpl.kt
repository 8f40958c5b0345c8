/*
 * Moves theme data between a remote source, a local store and the current user record. Each method
 * either switches to the IO dispatcher itself or calls methods that do. Remote calls that need the
 * user use getUser()!!, so a missing user becomes a failed Result instead of a crash. Successful
 * remote responses are written to the local store. The local-only readers below therefore return
 * null or an empty list until a matching fetch has stored something.
 */
package app.theme2

import app.theme.datasource.ThemeDataSource
import app.datasource.UserDataSource
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.theme.main.ThemeInfo
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme
import com.jalnelia.mangolingo.data.entity.theme.sub.SubThemeInfo
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import com.jalnelia.mangolingo.data.response.SimpleThemeInfoResponse
import com.jalnelia.mangolingo.data.table.ThemePatternInfoTable
import com.jalnelia.mangolingo.prefs.SettingPref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThemeRepositoryImpl(
    private val localSource: ThemeDataSource,
    private val remoteSource: datasource.remote.theme.ThemeDataSource,
    private val userSource: UserDataSource,
    private val settingPref: SettingPref,
) : ThemeRepository {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The main theme list and the user theme are both saved before the response is returned. If
     * either save throws, the whole Result fails even though the remote call succeeded.
     */
    override suspend fun fetchThemeInfo(): Result<ThemeInfo> = withContext(ioDispatcher) {
        runCatching {
            val user = userSource.getUser()!!
            val themeInfo = remoteSource.getMainThemeInfo(user)
            localSource.insertMainThemeList(themeInfo.themes)
            localSource.saveUserTheme(themeInfo.userTheme)
            themeInfo
        }
    }

    override suspend fun fetchUserTheme(): UserTheme? = withContext(ioDispatcher) {
        runCatching { localSource.getUserTheme() }.getOrNull()
    }

    override suspend fun fetchMainThemes(): List<MainTheme> = withContext(ioDispatcher) {
        runCatching { localSource.getMainThemeList() }.getOrNull() ?: listOf()
    }

    /**
     * There is no withContext here because both helpers switch dispatchers themselves. A missing
     * user theme, or a null currentThemeId, returns null before the theme list is searched.
     */
    override suspend fun fetchMainTheme(): MainTheme? {
        val userTheme = fetchUserTheme() ?: return null
        val currentThemeId = userTheme.currentThemeId?.toInt() ?: return null
        return fetchMainThemes().find { it.id == currentThemeId }
    }

    override suspend fun fetchSimpleThemeInfo(
        uuid: Int, nativeLanguageCode: String
    ): Result<SimpleThemeInfoResponse> = withContext(ioDispatcher) {
        runCatching { remoteSource.getSimpleThemeInfo(uuid, nativeLanguageCode) }
    }

    override suspend fun fetchSubThemeInfo(id: Int): Result<SubThemeInfo> = withContext(ioDispatcher) {
        runCatching {
            val user = userSource.getUser()!!
            // apply returns the remote SubThemeInfo unchanged. Its subThemes are saved under the
            // requested id, not under an id taken from the response.
            remoteSource.getSubThemeInfo(user, id).apply {
                localSource.saveSubThemeList(subThemes, id)
            }

        }
    }

    /**
     * The local save in also runs outside runCatching. A failing save therefore throws out of this
     * method rather than becoming a failed Result.
     */
    override suspend fun fetchUserThemeResponse(): Result<UserTheme> = withContext(ioDispatcher) {
        runCatching {
            val user = userSource.getUser()!!
            remoteSource.getUserTheme(user)
        }.also { userTheme ->
            userTheme.getOrNull()?.let { localSource.saveUserTheme(it) }
        }
    }

    /**
     * The updated user theme returned by the remote call is saved locally. map then discards it,
     * so callers see only success or failure.
     */
    override suspend fun fetchSubThemeResponse(id: Int): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            val user = userSource.getUser()!!
            remoteSource.setNextUserTheme(user, id).apply {
                localSource.saveUserTheme(this)
            }
        }.map { }
    }

    /**
     * Only a theme already in the local list is rewritten, as a copy with certified set to true.
     * An unknown id writes nothing.
     */
    override suspend fun resetSubTheme(id: Int) {
        val currentTheme = fetchMainThemes().find { it.id == id }
        currentTheme?.let {
            val clearSubTheme = it.copy(certified = true)
            localSource.updateMainThemeList(listOf(clearSubTheme))
        }
    }

    override suspend fun fetchSubThemes(id: Int): List<SubTheme> = withContext(ioDispatcher) {
        runCatching { localSource.getSubThemeList(id) }.getOrNull() ?: listOf()
    }

    override suspend fun fetchThemeResponse(): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            val user = userSource.getUser()!!
            // Without a stored user theme there is nothing to cancel; this still counts as success.
            localSource.getUserTheme()?.let {
                // A user theme with no nextThemeId is sent to the remote cancel call as 0.
                val selectedUserTheme = it.nextThemeId ?: 0
                remoteSource.cancelNextUserTheme(user, selectedUserTheme)
            }?.apply { localSource.saveUserTheme(this) }
        }.map { }
    }

    override suspend fun fetchThemePatternInfo(patternUuid: Int): Result<ThemePatternInfo> = withContext(ioDispatcher) {
        runCatching {
            val user = userSource.getUser()!!
            val subLangCode = settingPref.subLangCode
            // The local store is checked first; the remote source is queried only on a miss. The
            // remote query uses the subtitle language code from settings, and its result is cached
            // keyed by patternInfo.id rather than by patternUuid.
            localSource.getPatternInfo(id = patternUuid)?.let {
                ThemePatternInfo(it.patternInfo, it.samplePatternExamples)
            } ?: remoteSource.getPatternInfo(user, patternUuid, subLangCode).apply {
                ThemePatternInfoTable(
                    patternInfoId = patternInfo.id,
                    patternInfo = patternInfo,
                    samplePatternExamples = samplePatternExamples,
                ).also { localSource.savePatternInfo(it) }
            }
        }
    }

    /**
     * An id missing from the local list, or an empty list, yields false. A theme counts as
     * unlocked only when it is stored with certified set to true.
     */
    override suspend fun checkThemeUnlocked(id: Int): Boolean {
        val mainThemes = fetchMainThemes()
        return mainThemes.find { it.id == id }?.certified ?: false
    }
}
