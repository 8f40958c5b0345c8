/*
 * Runs a full placement-test retake through RetakeLevelTestViewModel, after starting AppServer and
 * signing up a fresh account. The view model is wired to real repositories, a real database and
 * the app's API service. ResetContinuation prepares the survey data. CountSelectedContinuation and
 * SelectLevelContinuation supply the user's answers on the survey pages, and advancePage moves on
 * only when the current page has an answer. Advancing from the guide shows the loading page, which
 * turns into the done page once the test has been fetched; waitFor drives both the main looper's
 * clock and real time until then.
 */
package com.jalnelia.mangolingo.viewmodels.profile.leveltest

import ad.AdRepositoryImpl
import adlocal.AdLocalDataSourceImpl
import android.app.Application
import android.os.Looper
import app.datasource.UserDataSourceImpl
import app.datasource.subscribe.UserSubscribeRemoteDataSource
import app.db.CardyDatabaseFactory
import app.lesson2.LessonRepositoryImpl
import app.lesson2.ProceedingLessonRepository
import app.resource.ContextResources
import app.subscribe.UserSubscribeLocalDataSource
import app.subscription.UserSubscribeRepository
import app.theme.datasource.ThemeLocalDataSource
import app.user.UserRepositoryImpl
import app.userhome.ObveRioRepository
import app.userlevel.UserLevelRepository
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.prefs.LevelTestPref
import com.jalnelia.mangolingo.prefs.OnBoardingPref
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.prefs.lesson.LessonStatusPref
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.ThemeApi
import com.jalnelia.mangolingo.rest.UserSubscribeApi
import com.jalnelia.mangolingo.rest.allApiService
import data.userlevel.UserLevelLocalDataSource
import datasource.remote.theme.ThemeRemoteDataSource
import kotlinx.coroutines.runBlocking
import leveltest.retake.CountSelectedContinuation
import leveltest.retake.ResetContinuation
import leveltest.retake.SelectLevelContinuation
import onboarding.OnBoardingPrefStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.UserLevelRemoteDataSourceImpl
import server.AppServer
import server.IdTokens
import java.time.Duration
import java.util.UUID

/** A retake of the placement test against the server stand-in: the three self-ratings, then the guide's start fetches the test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetakeLevelTestViewModelTest {
    /**
     * Up to 250 rounds, each moving the main looper's clock 20 ms forward and sleeping 20 ms of
     * real time, about 5 s of each. It returns quietly on timeout, so the assertions that follow
     * report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            // The loader holds the done page for 1.5 s on the main clock, so the clock moves on too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theSurveysLeadToTheGuideAndItsStartFetchesTheTest() {
        // The server must be running before the account call below and the view model's requests.
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val users = UserDataSourceImpl(db.userDao())
        val user = runBlocking {
            // A random address makes each run sign up a distinct account.
            val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
            // Saving the user locally lets the repositories that read the current user find it.
            User(r.id, r.nickname, r.sessionToken, r.email, "Ann").also { users.saveUser(it) }
        }
        val viewModel = RetakeLevelTestViewModel(
            LessonRepositoryImpl(
                LessonStatusPref(app),
                ThemeLocalDataSource(db.userThemeDao(), db.mainThemeDao(), db.subThemeDao(), db.themePatternDao()),
                ThemeRemoteDataSource(ThemeApi(allApiService)),
            ),
            ProceedingLessonRepository(db.proceedingLessonDao(), db.proceedingLessonTimestampDao(), db.problemCacheDao()),
            UserRepositoryImpl(users),
            UserLevelRepository(LevelTestPref(app), UserLevelLocalDataSource(db.userLevelDao(), VisitPref(app)), UserLevelRemoteDataSourceImpl()),
            ObveRioRepository(users, db.obveRioDao()),
            UserSubscribeRepository(UserSubscribeLocalDataSource(db.userSubscribeDao()), UserSubscribeRemoteDataSource(UserSubscribeApi(allApiService))),
            ContextResources(app),
            AdRepositoryImpl(AdLocalDataSourceImpl(db.adTimestampDao(), RemoteConfig(app))),
            OnBoardingPrefStore(OnBoardingPref(app)),
        )

        // The reset deals 12 words and 6 sentences (4 right, 2 wrong) and opens the vocabulary page; one try for a non-subscriber.
        runBlocking { ResetContinuation(viewModel).run() }
        assertEquals(RetakeLevelTestPage.SURVEY_V, viewModel.pageState.value!!.first)
        // Turning the answers into a set checks that all 12 are distinct.
        assertEquals(12, viewModel.answers.toSet().size)
        // Sorting puts false before true, so the two wrong sentences come first, then the four
        // right ones.
        assertEquals(listOf(false, false, true, true, true, true), viewModel.selections.map { it.second }.sorted())
        assertEquals(1, viewModel.progress.value)

        // Ten selected on the vocabulary page, then five on the page after it; both counts are
        // enough for advancePage to return true.
        CountSelectedContinuation(viewModel, 10).run()
        assertTrue(viewModel.advancePage())
        CountSelectedContinuation(viewModel, 5).run()
        assertTrue(viewModel.advancePage())
        assertEquals(RetakeLevelTestPage.SURVEY_SL, viewModel.pageState.value!!.first)
        // No level picked yet: the page stays; back goes to the grammar page and forward again.
        assertFalse(viewModel.advancePage())
        assertTrue(viewModel.onBackBlocked())
        assertEquals(RetakeLevelTestPage.SURVEY_G, viewModel.pageState.value!!.first)
        assertTrue(viewModel.advancePage())
        // Choosing level 2 is what lets the page advance, and computeLevel then returns that same
        // 2.
        SelectLevelContinuation(viewModel, 2).run()
        assertTrue(viewModel.advancePage())
        assertEquals(RetakeLevelTestPage.GUIDE, viewModel.pageState.value!!.first)
        assertEquals(2, viewModel.computeLevel())

        assertTrue(viewModel.advancePage())
        // advancePage sets LOADING at once; the fetch it starts finishes later.
        assertEquals(RetakeLevelTestPage.LOADING, viewModel.pageState.value!!.first)
        // DONE alone is not enough: the pair's second value must also be null before levelTestInfo
        // is read.
        waitFor { viewModel.pageState.value?.first == RetakeLevelTestPage.DONE && viewModel.pageState.value?.second == null }
        assertEquals(RetakeLevelTestPage.DONE, viewModel.pageState.value!!.first)
        // levelTestInfo holds a Result, so getOrThrow turns a failed fetch into the test's
        // exception.
        assertTrue(viewModel.levelTestInfo.value!!.getOrThrow().problems!!.isNotEmpty())
        db.close()
    }
}
