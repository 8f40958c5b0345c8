/*
 * Before each test, builds OnBoardingViewModel from a real database, preferences and repositories
 * over the app's API service, after starting AppServer and creating and saving a fresh account.
 * The tests walk the survey pages with moveToNextPage, moveToPreviousPage and the level selectors,
 * and read the grammar level from the view model's SavedStateHandle under "g_level". Saving the
 * levels goes through the server, and userLevelAndCardState holds the outcome as a Result. A
 * successful save changes the on-boarding and go-to-main flags in the preferences; a refused save
 * leaves both as they were.
 */
package com.jalnelia.mangolingo.viewmodels.splash.onboarding

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.datasource.UserDataSourceImpl
import app.db.CardyDatabaseFactory
import app.lesson2.LessonRepositoryImpl
import app.menu.update.MenuUpdateInfoDataSourceImpl
import app.menuupdate.MenuUpdateInfoRepository
import app.theme.datasource.ThemeLocalDataSource
import app.theme2.ThemeRepositoryImpl
import app.user.UserRepositoryImpl
import app.userlevel.UserLevelRepository
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.CardyDatabaseDef
import com.jalnelia.mangolingo.prefs.LevelTestPref
import com.jalnelia.mangolingo.prefs.OnBoardingPref
import com.jalnelia.mangolingo.prefs.PlayerPref
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.prefs.lesson.LessonStatusPref
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.MenuUpdateInfoApi
import com.jalnelia.mangolingo.rest.ThemeApi
import com.jalnelia.mangolingo.rest.allApiService
import data.userlevel.UserLevelLocalDataSource
import datasource.remote.theme.ThemeRemoteDataSource
import kotlinx.coroutines.runBlocking
import menu.update.VisitRepository
import onboarding.OnBoardingPrefStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remote.UserLevelRemoteDataSourceImpl
import server.AppServer
import server.IdTokens
import setting.SettingRepositoryImpl
import java.util.UUID

/** The sign-up survey host and the self-rated levels through OnBoardingViewModel as the graph builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingViewModelTest {
    /**
     * Read when the test instance is created; Robolectric gives each test its own application and
     * JUnit a new instance.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: CardyDatabaseDef
    private lateinit var model: OnBoardingViewModel

    @Before
    fun build() = runBlocking {
        AppServer.startForApp()
        db = CardyDatabaseFactory.build(app)
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val users = UserDataSourceImpl(db.userDao())
        users.saveUser(User(r.id, r.nickname, r.sessionToken, r.email, "Ann"))
        // One SettingPref is shared by the theme repository and the setting repository, so both
        // read the same settings.
        val settingPref = SettingPref(app, SplitInstallManagerFactory.create(app))
        // The same local theme store backs both ThemeRepositoryImpl and LessonRepositoryImpl.
        val themeStore = ThemeLocalDataSource(db.userThemeDao(), db.mainThemeDao(), db.subThemeDao(), db.themePatternDao())
        val themes = ThemeRepositoryImpl(themeStore, ThemeRemoteDataSource(ThemeApi(allApiService)), users, settingPref)
        model = OnBoardingViewModel(
            SavedStateHandle(), themes, OnBoardingPrefStore(OnBoardingPref(app)), UserRepositoryImpl(users),
            LessonRepositoryImpl(LessonStatusPref(app), themeStore, ThemeRemoteDataSource(ThemeApi(allApiService))),
            UserLevelRepository(LevelTestPref(app), UserLevelLocalDataSource(db.userLevelDao(), VisitPref(app)), UserLevelRemoteDataSourceImpl()),
            SettingRepositoryImpl(db.garvaVikDao(), settingPref, PlayerPref(app)),
            VisitRepository(VisitPref(app), MenuUpdateInfoDataSourceImpl(db.menuUpdateInfoDao()), MenuUpdateInfoRepository(MenuUpdateInfoApi(allApiService))),
        )
    }

    @After
    fun close() = db.close()

    @Test
    fun eachAnswerMovesOnAndBackClearsTheAnswerOfThePageLeft() = runBlocking {
        assertFalse(model.moveToPreviousPage()) // Back on page 1 stays (the host asks "cancel?")
        assertTrue(model.moveToNextPage())
        // Called on the structure page, selectGLevel stores 2 under "g_level" and moves on to the
        // communication page.
        model.selectGLevel(2)
        assertEquals(OnBoardingPage.SURVEY_COMMUNICATION, model.pageState.value!!.first)
        assertEquals(2, model.savedStateHandle.get<Int>("g_level"))
        // Going back from the communication page keeps "g_level", because that page did not set
        // it.
        assertTrue(model.moveToPreviousPage())
        assertEquals(OnBoardingPage.SURVEY_STRUCTURE, model.pageState.value!!.first)
        assertEquals(2, model.savedStateHandle.get<Int>("g_level"))
        // Leaving the structure page backwards removes the "g_level" answer that page gave.
        assertTrue(model.moveToPreviousPage())
        assertEquals(OnBoardingPage.SURVEY_MOTIVATION, model.pageState.value!!.first)
        assertNull(model.savedStateHandle.get<Int>("g_level"))
    }

    @Test
    fun theSelfRatedLevelsAreSavedWithTheServerAndEndTheOnboarding() = runBlocking {
        model.moveToNextPage()
        model.selectGLevel(2)
        // The second answer moves the flow on to the theme page, which the next line checks.
        model.selectSLLevel(1)
        assertEquals(OnBoardingPage.SURVEY_THEME, model.pageState.value!!.first)
        // The state is already set when this suspend call returns, since the next line reads it
        // without waiting.
        model.saveUserLevel()
        // The message argument prints the failure's exception if the save did not succeed.
        assertTrue(model.userLevelAndCardState.value!!.exceptionOrNull().toString(), model.userLevelAndCardState.value!!.isSuccess)
        assertFalse(OnBoardingPref(app).checkOnBoarding()) // the stored flag reads false once the onboarding is done
        assertTrue(LevelTestPref(app).checkGoToMain())
    }

    // The server refuses the save (a stale session, HTTP 401): the onboarding stays open and the splash does not go to main
    @Test
    fun aRefusedLevelSaveLeavesTheOnboardingOpen() = runBlocking {
        val users = UserDataSourceImpl(db.userDao())
        // copy keeps every other field of the stored user and changes only the session token that
        // the requests carry.
        users.saveUser(users.getUser()!!.copy(sessionToken = "stale"))
        model.moveToNextPage()
        model.selectGLevel(2)
        model.selectSLLevel(1)
        model.saveUserLevel()
        // A refused save is reported as a failed Result, not as an exception thrown out of
        // saveUserLevel.
        assertTrue(model.userLevelAndCardState.value!!.isFailure)
        assertTrue(OnBoardingPref(app).checkOnBoarding())
        assertFalse(LevelTestPref(app).checkGoToMain())
    }
}
