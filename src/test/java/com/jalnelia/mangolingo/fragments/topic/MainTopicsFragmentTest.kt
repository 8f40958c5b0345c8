package com.jalnelia.mangolingo.fragments.topic

import android.content.Intent
import android.os.Parcelable
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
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

    /** B8: a tapped practice alarm opens the booster tab at its training games, also when a topic's page was showing. */
    @Test
    fun aPracticeAlarmOpensTheTrainingGames() {
        val activity = main.open()
        val tabs = activity.binding.bottomNavigation
        tabs.selectedItemId = R.id.nav_booster_item
        val tab = activity.supportFragmentManager.findFragmentByTag("f2")!!
        val topics = { tab.view?.findViewById<ViewPager2>(R.id.vp_main_topics)?.takeIf { it.adapter?.itemCount == 3 } }
        waitFor(topics).setCurrentItem(2, false)
        tabs.selectedItemId = R.id.nav_home_item

        val alarm = Alarm(1, AlarmType.TYPE_VISIT_PRACTICE, "2026-01-31 09:30:00", "Grammar training", "")
        main.controller.newIntent(Intent().putExtra("alarm", alarm as Parcelable))
        waitFor { topics()?.takeIf { tabs.selectedItemId == R.id.nav_booster_item && it.currentItem == 0 } }
        assertEquals(2, activity.binding.viewPager.currentItem)
    }
}
