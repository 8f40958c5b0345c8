package com.jalnelia.mangolingo.fragments.topic

import android.os.Looper
import android.view.ViewGroup
import app.config.AppFlags
import com.google.android.material.tabs.TabLayout
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestUsers
import java.time.Duration

/** D5: the booster tab shows the training games' page and then one page per topic of the server's topic list. */
@RunWith(RobolectricTestRunner::class)
class MainTopicsFragmentTest {
    private fun <T> waitFor(find: () -> T?): T {
        repeat(1000) {
            find()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return checkNotNull(find())
    }

    @Test
    fun theTopicsOfTheServerGetATabEachAfterTheTrainingGames() {
        TestUsers.signIn()
        AppFlags.firstFlag = true // the splash has run in this process
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_booster_item

        val tab = activity.supportFragmentManager.findFragmentByTag("f2")!!
        val tabs = waitFor { tab.view?.findViewById<TabLayout>(R.id.tab_main_topics)?.takeIf { it.tabCount == 3 } }
        assertEquals(listOf("Travel", "Work"), (1 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        waitFor { tab.view?.findViewById<ViewGroup>(R.id.training_game_list)?.takeIf { it.childCount == 4 } }
    }
}
