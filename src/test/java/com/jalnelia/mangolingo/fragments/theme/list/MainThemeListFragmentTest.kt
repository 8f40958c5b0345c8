/*
 * Drives the main screen's theme tab under Robolectric. A signed-in user gets next theme 2 before
 * the screen opens. The bottom navigation then switches to the theme tab, found by its fragment
 * tag. The test polls that tab's RecyclerView until three rows are laid out and checks their
 * titles, the one marked row, and that no dialog appeared. It then taps the first row, expects the
 * info page plus a click_theme_1 event, and finally checks that a second tap on the tab returns
 * the list.
 */
package com.jalnelia.mangolingo.fragments.theme.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics2.Analytics
import app.di.AppComponent
import app.theme.SetNextThemeUseCase
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testing.MainScreen
import testing.TestUsers
import testing.waitFor

/** The main screen shows no dialog; its theme tab lists the stand-in's themes with the chosen one marked; a tap opens the theme's info page, the tab tapped again the list. */
@RunWith(RobolectricTestRunner::class)
class MainThemeListFragmentTest {
    @get:Rule val main = MainScreen()

    @Test
    fun theThemesAreListedWithTheChosenOneMarkedAndATapOpensIt() {
        val user = TestUsers.signIn()
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        // Runs before main.open, so the list's first load already sees this choice; the marked-row
        // assertion below expects it to mark "My story".
        runBlocking { SetNextThemeUseCase(graph.themeRepository.get()).setNextTheme(2) }
        val activity = main.open(user = user)
        // Clearing after the screen opens leaves only events from the steps that follow, so the
        // click_theme_1 check can only pass through the tap.
        Analytics.firebaseAnalytics.events.clear()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_theme_item

        val tab = activity.supportFragmentManager.findFragmentByTag("f1")!!
        // The lambda stays null until the tab's view exists and all three rows are bound, so a
        // half-filled list does not pass.
        val list = waitFor { tab.view?.findViewById<RecyclerView>(R.id.rv_main_theme)?.takeIf { it.childCount == 3 } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf("Everyday talk", "My story", "Travel"), rows.map { it.findViewById<TextView>(R.id.tv_main_theme_title).text.toString() })
        // Only the chosen theme's row has its state view visible, so exactly one row should remain
        // here.
        val marked = rows.filter { it.findViewById<View>(R.id.tv_main_theme_state).visibility == View.VISIBLE }
        assertEquals(listOf("My story"), marked.map { it.findViewById<TextView>(R.id.tv_main_theme_title).text.toString() })

        rows[0].performClick()
        // Waits for non-empty text, because an attached but unfilled title would otherwise match.
        val title = waitFor { tab.view?.findViewById<TextView>(R.id.main_theme_info_title)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Everyday talk", title.text.toString())
        assertTrue(Analytics.firebaseAnalytics.events.any { it.name == "click_theme_1" })

        // The theme tab tapped again brings the list back.
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_theme_item
        // Both conditions must hold: the info title is gone and the list is back with its three
        // rows.
        waitFor { tab.view?.takeIf { it.findViewById<View>(R.id.main_theme_info_title) == null }?.findViewById<RecyclerView>(R.id.rv_main_theme)?.takeIf { it.childCount == 3 } }
    }
}
