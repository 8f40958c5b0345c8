package app.filter

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D3 (star filter): the sheet keeps the chosen filters in star order, and a second tap drops one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubThemeFilterListFragmentTest {
    @Test
    fun togglingKeepsTheSelectionInStarOrder() {
        val sheet = SubThemeFilterListFragment()
        sheet.toggleFilter(StarFilter.STAR3)
        sheet.toggleFilter(StarFilter.INCOMPLETE)
        sheet.toggleFilter(StarFilter.STAR1)
        assertEquals(listOf(StarFilter.INCOMPLETE, StarFilter.STAR1, StarFilter.STAR3), sheet.selectedFilters)

        sheet.toggleFilter(StarFilter.STAR1)
        assertEquals(listOf(StarFilter.INCOMPLETE, StarFilter.STAR3), sheet.selectedFilters)
    }
}
