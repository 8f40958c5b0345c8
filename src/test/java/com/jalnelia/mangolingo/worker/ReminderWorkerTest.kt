package com.jalnelia.mangolingo.worker

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.jalnelia.mangolingo.receivers.BootCompleteReceiver
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.reminder.StudyReminderStoreImpl
import app.reminder2.StudyReminder
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.WorkManagers
import java.time.Duration
import java.util.Calendar

/** An enabled study reminder keeps exactly one "reminder" run scheduled; a disabled one none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderWorkerTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    private fun scheduled(): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosByTag("reminder").get().filter { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun theNextReminderIsScheduledOnceWhileEnabled() = runBlocking {
        WorkManagers.initialize(context)
        val store = StudyReminderStoreImpl(context)
        val inTwoHours = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }
        store.saveStudyReminder(StudyReminder(null, listOf(inTwoHours.get(Calendar.DAY_OF_WEEK)), inTwoHours.time))
        store.setReminderEnabled(true)

        ReminderWorker.makeReminderAlarm(context)
        ReminderWorker.makeReminderAlarm(context)
        assertEquals(1, scheduled().size)

        store.setReminderEnabled(false)
        ReminderWorker.makeReminderAlarm(context)
        assertTrue(scheduled().isEmpty())
    }

    /** A reminder time saved a week ago still posts the reminder when its run comes due. */
    @Test
    fun aReminderSavedInAnEarlierWeekIsStillPosted() = runBlocking {
        runReminderDueInHalfAnHour(savedWeeksAgo = 1)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    /** When the clock reaches the booked run, the worker posts the reminder (an unread alarm) and books the next run; a reboot books it again. */
    @Test
    fun theReminderIsPostedAndRebookedAfterABoot() = runBlocking {
        val booked = runReminderDueInHalfAnHour(savedWeeksAgo = 0)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("alarm", notification.channelId)
        assertEquals(AlarmState.UNREAD, shadowOf(notification.contentIntent).savedIntent.getParcelableExtra<Alarm>("alarm")!!.state)
        assertNotEquals(booked.id, scheduled().single().id)

        WorkManager.getInstance(context).cancelAllWorkByTag("reminder").result.get()
        BootCompleteReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        for (i in 0 until 200) {
            if (scheduled().isNotEmpty()) break
            Thread.sleep(25)
        }
        assertEquals(1, scheduled().size)
    }

    /**
     * Saves an enabled reminder whose time of day comes in half an hour (its date [savedWeeksAgo] weeks back), books it,
     * and moves the clock past it until the booked run has finished and the next one is booked; returns the booked run.
     */
    private suspend fun runReminderDueInHalfAnHour(savedWeeksAgo: Int): WorkInfo {
        WorkManagers.initialize(context, looperClock = true)
        val store = StudyReminderStoreImpl(context)
        // Less than half an hour before midnight, the time stays today: the worker reads the wall clock, which the looper doesn't move.
        val minutesToMidnight = Calendar.getInstance().run { 24 * 60 - get(Calendar.HOUR_OF_DAY) * 60 - get(Calendar.MINUTE) }
        val inHalfAnHour = Calendar.getInstance().apply { add(Calendar.MINUTE, minOf(30, minutesToMidnight / 2)) }
        val saved = (inHalfAnHour.clone() as Calendar).apply { add(Calendar.WEEK_OF_YEAR, -savedWeeksAgo) }
        store.saveStudyReminder(StudyReminder(null, listOf(inHalfAnHour.get(Calendar.DAY_OF_WEEK)), saved.time))
        store.setReminderEnabled(true)

        ReminderWorker.makeReminderAlarm(context)
        val booked = scheduled().single()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        for (i in 0 until 200) {
            if (WorkManager.getInstance(context).getWorkInfoById(booked.id).get()!!.state.isFinished && scheduled().isNotEmpty()) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return booked
    }
}
