package com.jalnelia.mangolingo.worker

import android.app.Application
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
}
