package com.jalnelia.mangolingo.fragments.main

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.di.AppComponent
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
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
import testing.waitFor
import java.time.Duration

/** B5: the bell opens the alarm list; closing it reads every alarm, "delete all" empties it. */
@RunWith(RobolectricTestRunner::class)
class AlarmListFragmentTest {
    @get:Rule val main = MainScreen()

    private fun find(fragments: List<Fragment>): MainToolbarFragment? =
        fragments.firstNotNullOfOrNull { it as? MainToolbarFragment ?: find(it.childFragmentManager.fragments) }

    /** Idles until [done] holds (generous rounds: a loaded machine answers slowly). */
    private fun idleUntil(done: () -> Boolean) {
        for (round in 0 until 300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20) // the database answers on its own threads
        }
    }

    @Test
    fun closingReadsTheAlarmsAndDeleteAllEmptiesTheList() {
        val user = TestUsers.signIn()
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        // Today's goals already seen: the home tab starts no round (whose lesson alarms would join the list).
        graph.visitPref.get().setDailyGoalsCompletedVisitAt()
        runBlocking {
            graph.alarmRepository.get().saveAlarms((1..2).map { Alarm(it, AlarmType.TYPE_REMINDER_APP, "2026-01-0$it 09:00:00", "t$it", "b$it") })
        }
        val activity = main.open(user = user)
        val toolbar = find(activity.supportFragmentManager.fragments)!!
        idleUntil { toolbar.binding.alarmCount.visibility == View.VISIBLE }
        assertEquals("2", toolbar.binding.alarmCount.text.toString())

        toolbar.binding.alarm.performClick()
        idleUntil { (toolbar.childFragmentManager.findFragmentByTag("alarm_list") as? AlarmListFragment)?.view != null }
        var list = toolbar.childFragmentManager.findFragmentByTag("alarm_list") as AlarmListFragment
        idleUntil { list.binding.list.adapter != null }
        assertEquals(2, list.binding.list.adapter!!.itemCount)
        list.dismiss()
        idleUntil { toolbar.binding.alarmCount.visibility == View.GONE }
        assertEquals(View.GONE, toolbar.binding.alarmCount.visibility)

        toolbar.binding.alarm.performClick()
        idleUntil { (toolbar.childFragmentManager.findFragmentByTag("alarm_list") as? AlarmListFragment)?.view != null }
        list = toolbar.childFragmentManager.findFragmentByTag("alarm_list") as AlarmListFragment
        idleUntil { list.binding.list.adapter != null }
        assertEquals(2, list.binding.list.adapter!!.itemCount) // read, not deleted
        list.binding.deleteAllAlarm.performClick()
        idleUntil { list.binding.list.adapter!!.itemCount == 0 }
        assertEquals(0, list.binding.list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.binding.noAlarm.visibility)
    }

    /** B5: a tapped row opens its alarm's target: a practice alarm the booster tab. */
    @Test
    fun aTappedAlarmOpensItsTarget() {
        val user = TestUsers.signIn()
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        graph.visitPref.get().setDailyGoalsCompletedVisitAt() // no round starts, so no lesson alarms join the list
        runBlocking { graph.alarmRepository.get().saveAlarm(Alarm(1, AlarmType.TYPE_VISIT_PRACTICE, "2026-01-01 09:00:00", "t", "b")) }
        val activity = main.open(user = user)
        val toolbar = find(activity.supportFragmentManager.fragments)!!
        toolbar.binding.alarm.performClick()
        val list = waitFor { (toolbar.childFragmentManager.findFragmentByTag("alarm_list") as? AlarmListFragment)?.takeIf { it.view != null && it.binding.list.childCount == 1 } }
        list.binding.list.getChildAt(0).performClick()
        waitFor { activity.binding.bottomNavigation.takeIf { it.selectedItemId == R.id.nav_booster_item } }
        assertEquals(2, activity.binding.viewPager.currentItem)
    }
}
