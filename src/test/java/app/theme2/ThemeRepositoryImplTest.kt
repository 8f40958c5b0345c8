/*
 * Tests ThemeRepositoryImpl, wired to a Room-backed ThemeLocalDataSource and a ThemeApi-backed
 * remote source on AppServer, together with the theme use cases built on it. Before each test,
 * signUp builds the database, creates a new account and saves it through the UserDataSourceImpl
 * that is also given to the repository. close releases the database after each test. The tests
 * cover the theme list, setting and cancelling themes, and sub-theme and pattern lookups checked
 * again through the cache.
 */
package app.theme2

import android.app.Application
import app.datasource.UserDataSourceImpl
import app.theme.CancelNextThemeUseCase
import app.theme.GetPatternInfoUseCase
import app.theme.GetSubThemeListUseCase
import app.theme.SetNextThemeUseCase
import app.theme.datasource.ThemeLocalDataSource
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.CardyDatabaseDef
import app.db.CardyDatabaseFactory
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.ThemeApi
import com.jalnelia.mangolingo.rest.allApiService
import datasource.remote.theme.ThemeRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import java.util.UUID

/** The theme tab's data through the real repository, its Room cache and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeRepositoryImplTest {
    /**
     * Assigned in signUp, which runs before each test.
     */
    private lateinit var db: CardyDatabaseDef
    private lateinit var repository: ThemeRepositoryImpl

    @Before
    fun signUp() = runBlocking {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        db = CardyDatabaseFactory.build(app)
        // A random address gives each test its own account, so theme choices made in one test
        // don't carry into another.
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val users = UserDataSourceImpl(db.userDao())
        // The user is stored in the same users source that is passed to the repository below.
        users.saveUser(User(r.id, r.nickname, r.sessionToken, r.email, "Ann"))
        repository = ThemeRepositoryImpl(
            ThemeLocalDataSource(db.userThemeDao(), db.mainThemeDao(), db.subThemeDao(), db.themePatternDao()),
            ThemeRemoteDataSource(ThemeApi(allApiService)),
            users,
            SettingPref(app, SplitInstallManagerFactory.create(app)),
        )
    }

    @After
    fun close() = db.close()

    @Test
    fun themeListHoldsTheServersThemesAndKeepsThem() = runBlocking {
        val info = repository.fetchThemeInfo().getOrThrow()
        assertEquals(listOf(1, 2, 3), info.themes.map { it.id })
        // Read after fetchThemeInfo, this checks that the fetched themes were kept and are
        // returned in this title order.
        assertEquals(listOf("Everyday talk", "My story", "Travel"), repository.fetchMainThemes().map { it.title })
    }

    @Test
    fun startingAThemeMakesItCurrentAndCancellingDropsTheNextOne() = runBlocking {
        // Setting theme 3 first makes it the current theme, per the next assertion.
        assertTrue(SetNextThemeUseCase(repository).setNextTheme(3).isSuccess)
        assertEquals(3, repository.fetchUserTheme()!!.currentThemeId)
        // With theme 3 current, setting theme 2 records it as the next theme; this result is not
        // checked.
        SetNextThemeUseCase(repository).setNextTheme(2)
        assertEquals(2, repository.fetchUserTheme()!!.nextThemeId)
        assertTrue(CancelNextThemeUseCase(repository).cancelNextTheme().isSuccess)
        // The cancel is checked through fetchUserThemeResponse, whose nextThemeId must now be
        // null.
        assertNull(repository.fetchUserThemeResponse().getOrThrow().nextThemeId)
    }

    @Test
    fun themeInfoListsItsSubThemesAndAPatternComesFromTheCacheAfterwards() = runBlocking {
        val subThemes = GetSubThemeListUseCase(repository).getSubThemeList(1)
        assertEquals(listOf(11, 12), subThemes.map { it.id })
        // Reading the sub-themes of theme 1 again after the use case gives the same ids.
        assertEquals(subThemes.map { it.id }, repository.fetchSubThemes(1).map { it.id })
        val pattern = GetPatternInfoUseCase(repository).getPatternInfo(101)!!
        assertEquals(101, pattern.patternInfo.id)
        // Reading pattern 101 straight from themePatternDao shows that the use case stored it in
        // Room.
        assertEquals(101, db.themePatternDao().getThemePatternInfo(101)!!.patternInfo.id)
    }
}
