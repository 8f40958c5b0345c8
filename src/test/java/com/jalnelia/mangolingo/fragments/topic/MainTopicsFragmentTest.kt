package com.jalnelia.mangolingo.fragments.topic

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.jalnelia.mangolingo.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.MainScreen
import testing.waitFor

/** D5: the booster tab shows the training games' page and then one page per topic of the server's topic list; Back goes home. */
@RunWith(RobolectricTestRunner::class)
class MainTopicsFragmentTest {
    @get:Rule val main = MainScreen()

    @Test
    fun theTopicsOfTheServerGetATabEachAfterTheTrainingGames() {
        val activity = main.open()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_booster_item

        val tab = activity.supportFragmentManager.findFragmentByTag("f2")!!
        val tabs = waitFor { tab.view?.findViewById<TabLayout>(R.id.tab_main_topics)?.takeIf { it.tabCount == 3 } }
        assertEquals(listOf("Travel", "Work"), (1 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        waitFor { tab.view?.findViewById<ViewGroup>(R.id.training_game_list)?.takeIf { it.childCount == 4 } }

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.binding.bottomNavigation.takeIf { it.selectedItemId == R.id.nav_home_item } }
        assertEquals(0, activity.binding.viewPager.currentItem)
    }
}
