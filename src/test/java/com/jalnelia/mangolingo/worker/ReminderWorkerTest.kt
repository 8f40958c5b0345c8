package com.jalnelia.mangolingo.worker

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import com.jalnelia.mangolingo.receivers.BootCompleteReceiver
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.reminder.StudyReminderStoreImpl
import app.reminder2.StudyReminder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.WorkManagers
import java.util.Calendar

/** B10: an enabled study reminder keeps exactly one "reminder" run scheduled; a disabled one none. */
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

    /** B10: at the reminder time the worker posts the reminder and books the next run; a reboot books it again. */
    @Test
    fun theReminderIsPostedAndRebookedAfterABoot() = runBlocking {
        WorkManagers.initialize(context)
        val store = StudyReminderStoreImpl(context)
        val now = Calendar.getInstance()
        store.saveStudyReminder(StudyReminder(null, listOf(now.get(Calendar.DAY_OF_WEEK)), now.time))
        store.setReminderEnabled(true)

        val run = OneTimeWorkRequestBuilder<ReminderWorker>().build()
        WorkManager.getInstance(context).enqueue(run).result.get()
        for (i in 0 until 200) {
            if (WorkManager.getInstance(context).getWorkInfoById(run.id).get()!!.state.isFinished) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals("alarm", shadowOf(manager).allNotifications.single().channelId)
        assertEquals(1, scheduled().size)

        WorkManager.getInstance(context).cancelAllWorkByTag("reminder").result.get()
        BootCompleteReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        for (i in 0 until 200) {
            if (scheduled().isNotEmpty()) break
            Thread.sleep(25)
        }
        assertEquals(1, scheduled().size)
    }
}
