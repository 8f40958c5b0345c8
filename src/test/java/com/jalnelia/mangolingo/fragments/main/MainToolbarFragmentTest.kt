package com.jalnelia.mangolingo.fragments.main

import android.os.Looper
import androidx.fragment.app.Fragment
import app.di.AppComponent
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import java.time.Duration

/** The main toolbar counts unread alarms and its "go premium" button opens the paywall. */
@RunWith(RobolectricTestRunner::class)
class MainToolbarFragmentTest {
    @get:Rule val main = MainScreen()

    private fun find(fragments: List<Fragment>): MainToolbarFragment? =
        fragments.firstNotNullOfOrNull { it as? MainToolbarFragment ?: find(it.childFragmentManager.fragments) }

    @Test
    fun unreadAlarmsAreCountedAndPremiumOpensThePaywall() {
        val user = TestUsers.signIn()
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        // Today's goals already seen: the home tab starts no round (whose lesson alarms would join the list).
        graph.visitPref.get().setDailyGoalsCompletedVisitAt()
        runBlocking {
            graph.alarmRepository.get().saveAlarms((1..3).map { Alarm(it, AlarmType.TYPE_REMINDER_APP, "2026-01-0$it 09:00:00", "t$it", "b$it") })
        }
        val activity = main.open(user = user)
        val toolbar = find(activity.supportFragmentManager.fragments)!!
        for (round in 0 until 300) { // generous: a loaded machine answers slowly
            if (toolbar.binding.alarmCount.text.isNotEmpty() && toolbar.binding.buttonView.hasOnClickListeners()) break // the premium button is bound once the subscription is known
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20) // the database and the stand-in server answer on other threads
        }
        assertEquals("3", toolbar.binding.alarmCount.text.toString())

        toolbar.binding.buttonView.performClick()
        for (round in 0 until 300) { // the click may run in the toolbar's lifecycle scope
            if (FirebaseAnalytics.getInstance(activity).events.any { it.name == "click_purchase_top" }) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(FirebaseAnalytics.getInstance(activity).events.any { it.name == "click_purchase_top" })
        assertEquals(SubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
