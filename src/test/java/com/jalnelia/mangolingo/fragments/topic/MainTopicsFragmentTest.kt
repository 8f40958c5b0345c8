package com.jalnelia.mangolingo.fragments.topic

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.hilt.fragments2.SubTopicListFragment
import com.google.android.material.tabs.TabLayout
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.allFragments
import testing.waitFor
import java.time.Duration

/** The booster tab shows the training games' page and then one page per topic of the server's topic list, a tab's tap shows its page; Back goes home. */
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

        // A first tap on a topic's tab brings in its page within a second.
        tabs.getTabAt(1)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page = allFragments(tab.childFragmentManager).filterIsInstance<SubTopicListFragment>().single { it.isResumed }
        assertEquals("Travel", waitFor { page.view?.findViewById<TextView>(R.id.sub_topic_title)?.text?.toString()?.ifEmpty { null } })

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.binding.bottomNavigation.takeIf { it.selectedItemId == R.id.nav_home_item } }
        assertEquals(0, activity.binding.viewPager.currentItem)
    }

    /** A tapped practice alarm opens the booster tab at its training games, also when a topic's page was showing. */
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
