package com.jalnelia.mangolingo.fragments.main

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.config.AppFlags
import app.di.AppComponent
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestUsers
import java.time.Duration

/** B5: the bell opens the alarm list; closing it reads every alarm, "delete all" empties it. */
@RunWith(RobolectricTestRunner::class)
class AlarmListFragmentTest {
    @After
    fun signOut() {
        AppFlags.firstFlag = false
    }

    private fun find(fragments: List<Fragment>): MainToolbarFragment? =
        fragments.firstNotNullOfOrNull { it as? MainToolbarFragment ?: find(it.childFragmentManager.fragments) }

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20) // the database answers on its own threads
    }

    @Test
    fun closingReadsTheAlarmsAndDeleteAllEmptiesTheList() {
        TestUsers.signIn()
        AppFlags.firstFlag = true
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        runBlocking {
            graph.alarmRepository.get().deleteAllAlarms() // the app database outlives a test
            graph.alarmRepository.get().saveAlarms((1..2).map { Alarm(it, AlarmType.TYPE_REMINDER_APP, "2026-01-0$it 09:00:00", "t$it", "b$it") })
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val toolbar = find(activity.supportFragmentManager.fragments)!!
        assertEquals(View.VISIBLE, toolbar.binding.alarmCount.visibility)

        toolbar.binding.alarm.performClick()
        idle()
        var list = toolbar.childFragmentManager.findFragmentByTag("alarm_list") as AlarmListFragment
        assertEquals(2, list.binding.list.adapter!!.itemCount)
        list.dismiss()
        idle()
        assertEquals(View.GONE, toolbar.binding.alarmCount.visibility)

        toolbar.binding.alarm.performClick()
        idle()
        list = toolbar.childFragmentManager.findFragmentByTag("alarm_list") as AlarmListFragment
        list.binding.deleteAllAlarm.performClick()
        idle()
        assertEquals(0, list.binding.list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.binding.noAlarm.visibility)
    }
}
