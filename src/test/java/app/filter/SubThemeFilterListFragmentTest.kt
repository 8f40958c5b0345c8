/*
 * Checks the star filter sheet in two ways. Built bare, its toggleFilter keeps selectedFilters in
 * star order whatever order the taps came in, and a second toggle removes a filter. Opened for
 * real from the theme tab, its ticked rows reach the theme info page's view model once confirmed.
 * The second test walks the screens in a fixed order: switch tab, wait for the theme list, open
 * the first theme, wait for its info page, open the sheet through the sub-theme adapter, tick two
 * rows and confirm. Each step polls with until, because each fragment is attached and drawn later
 * than the click that asks for it.
 */
package app.filter

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.SubThemeAdapter
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.MainScreen
import testing.until
import java.time.Duration

/** The star filter sheet keeps the chosen filters in star order, and a second tap drops one. */
@RunWith(RobolectricTestRunner::class)
class SubThemeFilterListFragmentTest {
    @get:Rule
    val main = MainScreen()

    @Test
    @Config(application = Application::class)
    fun togglingKeepsTheSelectionInStarOrder() {
        val sheet = SubThemeFilterListFragment()
        sheet.toggleFilter(StarFilter.STAR3)
        sheet.toggleFilter(StarFilter.INCOMPLETE)
        sheet.toggleFilter(StarFilter.STAR1)
        // The taps came as STAR3, INCOMPLETE, STAR1, yet the list reads INCOMPLETE, STAR1, STAR3,
        // so the order comes from the filters themselves, not from when they were tapped.
        assertEquals(listOf(StarFilter.INCOMPLETE, StarFilter.STAR1, StarFilter.STAR3), sheet.selectedFilters)

        // A second toggle of STAR1 drops it and leaves the other two in the same order.
        sheet.toggleFilter(StarFilter.STAR1)
        assertEquals(listOf(StarFilter.INCOMPLETE, StarFilter.STAR3), sheet.selectedFilters)
    }

    /** The theme info page's filter sheet: tapped rows tick their boxes, confirming hands the choice to the page. */
    @Test
    @Config(application = CardyApplication::class)
    fun theSheetTicksTheIncompleteRowAndHandsTheChoiceToTheThemePage() {
        val activity = main.open()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_theme_item
        val tab = activity.supportFragmentManager.findFragmentByTag("f1")!!
        var themes: RecyclerView? = null
        // The list counts as ready only once exactly three rows are bound; with fewer, the themes
        // are still loading.
        until("the theme list") { themes = tab.view?.findViewById<RecyclerView>(R.id.rv_main_theme)?.takeIf { it.childCount == 3 }; themes != null }
        themes!!.getChildAt(0).performClick()
        val navHost = tab.childFragmentManager.findFragmentById(R.id.theme_nav_host) as NavHostFragment
        var info: MainThemeInfoFragment? = null
        until("the theme info page") { info = navHost.childFragmentManager.fragments.filterIsInstance<MainThemeInfoFragment>().firstOrNull()?.takeIf { it.view != null }; info != null }

        (info!!.binding.rvSubThemeList.adapter as SubThemeAdapter).onClickFilterButton(emptyList())
        var sheet: SubThemeFilterListFragment? = null
        until("the filter sheet") { sheet = info!!.childFragmentManager.fragments.filterIsInstance<SubThemeFilterListFragment>().firstOrNull()?.takeIf { it.view != null }; sheet != null }
        sheet!!.binding.filterIncomplete.performClick()
        sheet!!.binding.filterStar3.performClick()
        assertTrue(sheet!!.binding.filterIncompleteCheck.isChecked && sheet!!.binding.filterStar3Check.isChecked)
        sheet!!.binding.confirmFilter.performClick()
        // Gives the confirm's dismissal and hand-off 100 ms on the main looper before the view
        // model is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        until("the page's filter") { info!!.mainThemeDetailViewModel.patternIdList.value == listOf(StarFilter.INCOMPLETE, StarFilter.STAR3) }
    }
}
