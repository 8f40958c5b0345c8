package com.jalnelia.mangolingo.fragments.theme.list

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.datasource.UserDataSourceImpl
import app.db.CardyDatabaseFactory
import app.menu.update.MenuUpdateInfoDataSourceImpl
import app.menuupdate.MenuUpdateInfoRepository
import app.theme.datasource.ThemeLocalDataSource
import app.theme.SetNextThemeUseCase
import app.theme2.ThemeRepositoryImpl
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.MenuUpdateInfoApi
import com.jalnelia.mangolingo.rest.ThemeApi
import com.jalnelia.mangolingo.rest.allApiService
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel
import datasource.remote.theme.ThemeRemoteDataSource
import analytics2.Analytics
import kotlinx.coroutines.runBlocking
import menu.update.VisitRepository
import navviewmodels.ThemeNavigationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import java.util.UUID

/** D1: the theme tab's list from the server stand-in, its current theme marked; a tap opens the theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainThemeListFragmentTest {
    /** Stands in for the main screen: its view models come from [factory], as the injection graph gives them. */
    class Host : AppCompatActivity() {
        lateinit var factory: ViewModelProvider.Factory
        override val defaultViewModelProviderFactory get() = factory

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun theThemesAreListedWithTheCurrentOneMarkedAndATapOpensIt() {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val users = UserDataSourceImpl(db.userDao())
        val themes = ThemeRepositoryImpl(
            ThemeLocalDataSource(db.userThemeDao(), db.mainThemeDao(), db.subThemeDao(), db.themePatternDao()),
            ThemeRemoteDataSource(ThemeApi(allApiService)),
            users,
            SettingPref(app, SplitInstallManagerFactory.create(app)),
        )
        runBlocking {
            val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
            users.saveUser(User(r.id, r.nickname, r.sessionToken, r.email, "Ann"))
            SetNextThemeUseCase(themes).setNextTheme(2)
        }
        val visits = VisitRepository(
            VisitPref(app), MenuUpdateInfoDataSourceImpl(db.menuUpdateInfoDao()), MenuUpdateInfoRepository(MenuUpdateInfoApi(allApiService))
        )
        val activity = Robolectric.buildActivity(Host::class.java)
        activity.get().factory = object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (modelClass == MainThemeViewModel::class.java) MainThemeViewModel(themes, visits) as T else super.create(modelClass)
        }
        activity.setup()
        val fragment = MainThemeListFragment()
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val firebase = FirebaseAnalytics.getInstance(app).also { Analytics.firebaseAnalytics = it; it.events.clear() }

        val list = fragment.binding.rvMainTheme
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) == 3) return@repeat
            Thread.sleep(20)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 5000)
        assertEquals(3, list.adapter!!.itemCount)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val marked = rows.filter { it.findViewById<View>(R.id.tv_main_theme_state).visibility == View.VISIBLE }
        assertEquals(listOf("My story"), marked.map { it.findViewById<TextView>(R.id.tv_main_theme_title).text.toString() })

        rows[0].performClick()
        assertTrue(firebase.events.any { it.name == "click_theme_1" })
        val event = activity.get().let { ViewModelProvider(it)[ThemeNavigationViewModel::class.java] }.navigationEvent.value!!
        assertEquals(R.id.mainThemeInfoFragment, event.destinationId)
        assertEquals(1, event.args!!.getInt("args_key_main_theme_id"))
        db.close()
    }
}
