/*
 * Declares suspend reads for the user theme, main themes, sub themes and theme patterns. Results
 * come in three shapes: nullable values, plain lists and Result wrappers. Result<Unit> calls
 * report only success or failure and carry no theme data.
 */
package app.theme2

import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.theme.main.ThemeInfo
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme
import com.jalnelia.mangolingo.data.entity.theme.sub.SubThemeInfo
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import com.jalnelia.mangolingo.data.response.SimpleThemeInfoResponse

/**
 * 테마/사용자 테마 조회용 인터페이스.
 */
interface ThemeRepository {
    // ── 사용자 테마 (UserTheme) ─────────────────────────
    suspend fun fetchUserTheme(): UserTheme?
    suspend fun fetchUserThemeResponse(): Result<UserTheme>

    // ── 서브 테마 ───────────────────────────────────────
    suspend fun fetchSubThemes(mainThemeId: Int): List<SubTheme>
    /**
     * Returns a Result, while fetchSubThemes reports through a plain list and has no failure
     * channel.
     */
    suspend fun fetchSubThemeInfo(subThemeId: Int): Result<SubThemeInfo>
    suspend fun fetchSubThemeResponse(subThemeId: Int): Result<Unit>
    /**
     * Keyed by main theme id, while the neighbouring sub-theme calls take a sub theme id.
     */
    suspend fun resetSubTheme(mainThemeId: Int)
    suspend fun checkThemeUnlocked(subThemeId: Int): Boolean

    // ── 테마 패턴 ───────────────────────────────────────
    suspend fun fetchThemePatternInfo(themeId: Int): Result<ThemePatternInfo>

    // ── 테마 통합 ───────────────────────────────────────
    /** 메인 테마(mainTheme) 1건 조회 */
    suspend fun fetchMainTheme(): MainTheme?

    suspend fun fetchMainThemes(): List<MainTheme>

    suspend fun fetchThemeResponse(): Result<Unit>

    suspend fun fetchThemeInfo(): Result<ThemeInfo>

    /**
     * Needs the user's name besides the theme id and returns the response type rather than an
     * entity.
     */
    suspend fun fetchSimpleThemeInfo(themeId: Int, userName: String): Result<SimpleThemeInfoResponse>
}
