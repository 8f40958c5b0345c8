package app.theme2

/**
 * Clearing and loading are separate calls, so the caller decides their order.
 */
interface ThemeResetContract {
    /** 캐시된 테마 정보를 모두 지운다. */
    suspend fun clearThemeCache(): Result<Unit>

    /** 최신 테마 정보를 받아 캐시에 채운다. */
    suspend fun loadThemeInfo(): Result<Unit>
}
