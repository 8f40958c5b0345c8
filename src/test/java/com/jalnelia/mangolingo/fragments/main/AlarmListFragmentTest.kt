/*
 * Tests on the Robolectric runner that seed alarms straight into the alarm repository, open the
 * main screen and drive the toolbar's bell, which adds an AlarmListFragment to the toolbar's child
 * fragment manager under the tag "alarm_list". Data runs from saveAlarms to the toolbar's count
 * badge, then to the list's adapter, and back to the badge when the list closes. Each wait polls:
 * find walks the fragment tree for the toolbar, and idleUntil advances the paused main looper
 * while the database works on other threads. Alarms must be saved before main.open so that the
 * first count already includes them.
 */
package com.jalnelia.mangolingo.fragments.main

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.di.AppComponent
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import app.ui.CardPackPagerAdapter
import app.util.serverDateFormat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import testing.allFragments
import testing.waitFor
import java.time.Duration
import java.util.Date

/** The bell opens the alarm list; closing it reads every alarm, "delete all" empties it. */
@RunWith(RobolectricTestRunner::class)
class AlarmListFragmentTest {
    @get:Rule val main = MainScreen()

    /**
     * Searches depth first, checking each fragment itself and then its child fragments before
     * moving to the next sibling, and returns null when no MainToolbarFragment exists anywhere in
     * the tree.
     */
    private fun find(fragments: List<Fragment>): MainToolbarFragment? =
        fragments.firstNotNullOfOrNull { it as? MainToolbarFragment ?: find(it.childFragmentManager.fragments) }

    /** Idles until [done] holds (generous rounds: a loaded machine answers slowly). */
    private fun idleUntil(done: () -> Boolean) {
        // 300 rounds of 100 ms looper time plus a 20 ms sleep come to 30 s of looper time and
        // about 6 s of real waiting. The method returns quietly when the rounds run out, so the
        // assertion that follows reports the failure.
        for (round in 0 until 300) {
            if (done()) return
            // idleFor moves the paused main looper's clock forward and runs every post that falls
            // due within those 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20) // the database answers on its own threads
        }
    }

    @Test
    fun closingReadsTheAlarmsAndDeleteAllEmptiesTheList() {
        // Signing in before main.open makes the screen open for this user, whose alarms are
        // counted.
        val user = TestUsers.signIn()
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        // Today's goals already seen: the home tab starts no round (whose lesson alarms would join the list).
        graph.visitPref.get().setDailyGoalsCompletedVisitAt()
        // runBlocking holds the test until both alarms are stored, so the activity cannot read an
        // empty table.
        runBlocking {
            // Builds alarms with ids 1 and 2 and titles "t1" and "t2", both of the reminder type,
            // so the expected unread count is 2.
            graph.alarmRepository.get().saveAlarms((1..2).map { Alarm(it, AlarmType.TYPE_REMINDER_APP, "2026-01-0${it}T09:00:00", "t$it", "b$it") })
        }
        val activity = main.open(user = user)
        val toolbar = find(activity.supportFragmentManager.fragments)!!
        idleUntil { toolbar.binding.alarmCount.visibility == View.VISIBLE }
        assertEquals("2", toolbar.binding.alarmCount.text.toString())

        toolbar.binding.alarm.performClick()
        // The add may not be committed at once, so the wait lasts until the fragment under
        // "alarm_list" exists and has a view; before that the lookup gives null.
        idleUntil { (toolbar.childFragmentManager.findFragmentByTag("alarm_list") as? AlarmListFragment)?.view != null }
        // This is a var because reopening the list later yields a new fragment instance, which has
        // to be looked up again.
        var list = toolbar.childFragmentManager.findFragmentByTag("alarm_list") as AlarmListFragment
        idleUntil { list.binding.list.adapter != null }
        assertEquals(2, list.binding.list.adapter!!.itemCount)
        assertEquals("Notifications", list.binding.toolbar.title.toString())
        // single() throws unless the list's toolbar holds exactly one ImageButton, which is its
        // navigation close icon.
        list.binding.toolbar.children.filterIsInstance<ImageButton>().single().performClick() // the close button
        // The badge going GONE shows that closing the list marked both alarms read, so the unread
        // count dropped to zero.
        idleUntil { toolbar.binding.alarmCount.visibility == View.GONE }
        assertEquals(View.GONE, toolbar.binding.alarmCount.visibility)

        toolbar.binding.alarm.performClick()
        idleUntil { (toolbar.childFragmentManager.findFragmentByTag("alarm_list") as? AlarmListFragment)?.view != null }
        list = toolbar.childFragmentManager.findFragmentByTag("alarm_list") as AlarmListFragment
        idleUntil { list.binding.list.adapter != null }
        assertEquals(2, list.binding.list.adapter!!.itemCount) // read, not deleted
        list.binding.deleteAllAlarm.performClick()
        // Delete-all reaches the adapter asynchronously, so the wait polls the item count before
        // the empty-state view is checked.
        idleUntil { list.binding.list.adapter!!.itemCount == 0 }
        assertEquals(0, list.binding.list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.binding.noAlarm.visibility)
    }

    /**
     * Each row tells its age; a tapped row closes the list and opens its alarm's target: a practice alarm the
     * booster tab, a lesson card alarm the home tab, a study-board alarm the home pager's board.
     */
    @Test
    fun aTappedAlarmClosesTheListAndOpensItsTarget() {
        val user = TestUsers.signIn()
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        // Turns a minute offset into a server-format timestamp that far in the past: ago(90) is 90
        // minutes back and shows as "1 hour ago", and ago(5) shows as "5 minutes ago".
        val ago = { minutes: Int -> serverDateFormat.format(Date(System.currentTimeMillis() - minutes * 60_000L)) }
        runBlocking {
            graph.alarmRepository.get().saveAlarms(listOf(
                Alarm(1, AlarmType.TYPE_VISIT_PRACTICE, ago(90), "Practice", "b"),
                Alarm(2, AlarmType.TYPE_VISIT_CARD_PACK, ago(5), "Lesson", "", "{\"card_pack\":\"lesson\"}"),
                Alarm(3, AlarmType.TYPE_VISIT_CARD_PACK, ago(5), "Board", "", "{\"card_pack\":\"study_board\"}"),
            ))
        }
        val activity = main.open(user = user)
        val toolbar = find(activity.supportFragmentManager.fragments)!!
        // single() requires exactly one HomeFragment anywhere in the activity's fragment tree.
        val home = allFragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().single()
        // Needs more than two pager items so that moving the pager to item 2 below lands on a real
        // page.
        waitFor { (home.binding.cardHolder.adapter as? CardPackPagerAdapter)?.takeIf { it.itemCount > 2 } } // the round's cards are there
        // A tapped row closes the list, so each tap reopens it and waits for at least three
        // laid-out rows. Rows are keyed by title, so the three titles have to differ.
        val tap = { title: String ->
            toolbar.binding.alarm.performClick()
            val list = waitFor { (toolbar.childFragmentManager.findFragmentByTag("alarm_list") as? AlarmListFragment)?.takeIf { it.view != null && it.binding.list.childCount >= 3 } }
            val rows = list.binding.list.children.associateBy { it.findViewById<TextView>(R.id.title).text.toString() }
            val row = rows.getValue(title)
            if (title == "Practice") {
                assertEquals("1 hour ago", rows.getValue("Practice").findViewById<TextView>(R.id.date).text.toString())
                assertEquals("5 minutes ago", rows.getValue("Board").findViewById<TextView>(R.id.date).text.toString())
            }
            row.performClick()
            waitFor { list.takeIf { !it.isAdded } }
        }
        tap("Practice")
        waitFor { activity.binding.bottomNavigation.takeIf { it.selectedItemId == R.id.nav_booster_item } }
        // The booster tab is page 2 of the activity's view pager.
        assertEquals(2, activity.binding.viewPager.currentItem)

        tap("Lesson")
        waitFor { activity.binding.bottomNavigation.takeIf { it.selectedItemId == R.id.nav_home_item } }
        // Moves the home pager off page 0 first, so the board alarm's jump back to page 0 can be
        // seen.
        home.binding.cardHolder.setCurrentItem(2, false)
        tap("Board")
        waitFor { home.binding.cardHolder.takeIf { it.currentItem == 0 } }
        assertEquals(ObveRioType.STUDY_BOARD, home.cardPacks!![0].type)
    }
}
