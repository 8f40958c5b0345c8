/*
 * Implements ThemeDataSource by forwarding each call to ThemeApi and turning the response into an
 * entity. The set, get and cancel user-theme calls convert their responses through
 * userThemeMapper. Main, sub-theme and pattern info are built by hand from response fields, and
 * simple theme info is returned as received. Calls are independent and need no particular order,
 * since the class holds only read-only references to the api and mappers.
 */
package datasource.remote.theme

import app.data.mapping.EntityMapper
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.theme.main.ThemeInfo
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.entity.theme.sub.SubThemeInfo
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import com.jalnelia.mangolingo.data.response.SimpleThemeInfoResponse
import com.jalnelia.mangolingo.rest.ThemeApi

class ThemeRemoteDataSource(private val api: ThemeApi) : ThemeDataSource {
    private val themeInfoMapper = EntityMapper()
    private val userThemeMapper = EntityMapper()
    private val subThemeMapper = EntityMapper()
    private val patternMapper = EntityMapper()
    override suspend fun getPatternInfo(
        user: User,
        themeId: Int,
        patternCode: String
    ): ThemePatternInfo {
        // The response is destructured by position. Its first component is the pattern, the second
        // is discarded and the third is passed on unchanged as history. The trailing true is sent
        // to the api as is.
        val (pattern, _, history) = api.getPatternInfo(user, themeId, patternCode, true)
        // Each field of the pattern is copied one by one into a PatternInfo. A field added to
        // PatternInfo must also be copied here.
        val patternInfo = PatternInfo(
            id = pattern.id,
            patternCode = pattern.patternCode,
            difficulty = pattern.difficulty,
            displayString = pattern.displayString,
            markdown = pattern.markdown,
            imageUrl = pattern.imageUrl,
            usage = pattern.usage,
            tags = pattern.tags,
            selectedPatternExamples = pattern.selectedPatternExamples,
            translatedPattern = pattern.translatedPattern,
            translatedDialogs = pattern.translatedDialogs,
            dialogs = pattern.dialogs,
            patternDialogs = pattern.patternDialogs,
            markdownAudioFileUrl = pattern.markdownAudioFileUrl
        )
        return ThemePatternInfo(patternInfo, history)
    }

    /**
     * Setting and cancelling the next theme both return the resulting UserTheme, converted the
     * same way as getUserTheme.
     */
    override suspend fun setNextUserTheme(user: User, themeId: Int): UserTheme {
        val response = api.setNextTheme(user, themeId)
        return userThemeMapper.toUserThemeFromResponse(response)
    }

    override suspend fun getMainThemeInfo(user: User): ThemeInfo {
        val response = api.getMainThemeInfo(user)
        // Only the theme list and the user theme are taken from the response.
        return ThemeInfo(response.themes, response.userTheme)
    }

    override suspend fun getSubThemeInfo(user: User, themeId: Int): SubThemeInfo {
        val response = api.getSubThemeInfo(user, themeId)
        return SubThemeInfo(
            mainThemeId = response.mainThemeId,
            subThemes = response.subThemes
        )
    }

    override suspend fun getUserTheme(user: User): UserTheme {
        val response =  api.getUserTheme(user)
        return userThemeMapper.toUserThemeFromResponse(response)
    }

    override suspend fun cancelNextUserTheme(user: User, themeId: Int): UserTheme {
        val response = api.cancelNextTheme(user, themeId)
        return userThemeMapper.toUserThemeFromResponse(response)
    }

    /**
     * The api response is returned unconverted, so callers receive the response type itself.
     */
    override suspend fun getSimpleThemeInfo(
        themeId: Int,
        themeCode: String
    ): SimpleThemeInfoResponse = api.getThemeSimpleInfo(themeId, themeCode)
}
