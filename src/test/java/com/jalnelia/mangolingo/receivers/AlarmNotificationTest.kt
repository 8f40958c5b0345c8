/*
 * Posts an alarm through AlarmNotifier and pulls out the intent its tap would send, then feeds
 * that intent to AlarmReceiver twice. With AppFlags.firstFlag false, the receiver starts
 * SplashActivity with the alarm attached. With the flag true, it starts MainActivity and sets
 * AppFlags.secondFlag. Both flags are process-wide, so the test clears them at the end.
 */
package com.jalnelia.mangolingo.receivers

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.config.AppFlags
import app.ui.effects.AlarmNotifier
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An alarm is posted on the "alarm" channel; tapping it opens the app (splash, or main once started) with the alarm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmNotificationTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aPostedAlarmOpensSplashBeforeTheStartAndMainAfterIt() {
        val alarm = Alarm(7, AlarmType.TYPE_REMINDER_APP, "2026-01-31 09:30:00", "Study reminder", "Time for your routine")
        AlarmNotifier.show(alarm, context)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails on zero or several notifications, so exactly one must be posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("alarm", notification.channelId)
        // The tap goes to AlarmReceiver rather than to an activity, and the receiver picks the
        // screen from the flags.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(AlarmReceiver::class.java.name, tap.component!!.className)

        // nextStartedActivity consumes each start in order, so each read gets the activity started
        // by the onReceive call just before it.
        AppFlags.firstFlag = false
        AlarmReceiver().onReceive(context, tap)
        val splash = shadowOf(context).nextStartedActivity
        assertEquals("com.jalnelia.mangolingo.activities.splash.SplashActivity", splash.component!!.className)
        // Compared by equals, so the alarm must come back from the extras unchanged.
        assertEquals(alarm, splash.getParcelableExtra<Alarm>("alarm"))

        AppFlags.firstFlag = true
        AlarmReceiver().onReceive(context, tap)
        val main = shadowOf(context).nextStartedActivity
        assertEquals("com.jalnelia.mangolingo.activities.main.MainActivity", main.component!!.className)
        assertTrue(AppFlags.secondFlag)
        // Reset so later tests in this process do not start with the flags set.
        AppFlags.firstFlag = false
        AppFlags.secondFlag = false
    }
}
