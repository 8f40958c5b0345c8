/*
 * Two tests of the study-reminder screen over an AlarmRepository built on a real database, alarm
 * preferences and StudyReminderStoreImpl. The first test stores a reminder through the repository
 * and reads it back from a newly built view model's reminderLiveData, then checks that clearAlarms
 * turns the enabled flag off. The second test sets up WorkManager, edits the plan and days through
 * the view model, saves, and counts enqueued work tagged "reminder". Because deleteReminder
 * finishes asynchronously, the test then polls until that work is gone.
 */
package com.jalnelia.mangolingo.viewmodels.profile

import android.app.Application
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.alarm.AlarmRepository
import app.db.CardyDatabaseFactory
import app.reminder.StudyReminderStoreImpl
import app.reminder2.StudyReminder
import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan
import com.jalnelia.mangolingo.prefs.alarm.AlarmPref
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.WorkManagers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudyReminderSettingViewModelTest {

    // A reminder saved for Mon/Wed/Fri 20:30 is what the reminder screen loads; delete turns it off
    @Test
    fun savedReminderIsLoadedAndDeleteTurnsItOff() {
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val repository = AlarmRepository(db.alarmDao(), AlarmPref(app), StudyReminderStoreImpl(app))
        // Only the hour and minute are set; the date and seconds stay those of the current moment,
        // which the "HH:mm" check ignores.
        val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 20); set(Calendar.MINUTE, 30) }.time
        val days = listOf(Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY)

        // The view model built on the next line reads this stored reminder at once: its
        // reminderLiveData already has a value right after construction.
        repository.setUpdateListener(StudyReminder(ReminderPlan.Dinner, days, time))

        val reminder = StudyReminderSettingViewModel(app, repository).reminderLiveData.value!!
        assertEquals(days, reminder.alertDaysOfWeek)
        assertEquals("20:30", SimpleDateFormat("HH:mm", Locale.US).format(reminder.time))
        assertTrue(repository.isAlarmEnabled())

        repository.clearAlarms()
        assertFalse(repository.isAlarmEnabled())
        db.close()
    }

    // Saving a Mon/Wed/Fri reminder schedules its "reminder" work; delete cancels it
    @Test
    fun savingSchedulesTheReminderWorkAndDeleteCancelsIt() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager must be set up for this application before the view model schedules work or
        // the test queries it.
        WorkManagers.initialize(app)
        val db = CardyDatabaseFactory.build(app)
        val repository = AlarmRepository(db.alarmDao(), AlarmPref(app), StudyReminderStoreImpl(app))
        val viewModel = StudyReminderSettingViewModel(app, repository)
        viewModel.setReminderPlan(ReminderPlan.Dinner)
        // A fresh reminder has all seven days; the other four are switched off.
        listOf(Calendar.SUNDAY, Calendar.TUESDAY, Calendar.THURSDAY, Calendar.SATURDAY).forEach(viewModel::toggleAlertDayOfWeek)
        // Queries again on each call and keeps only ENQUEUED work, so a cancelled request stops
        // counting.
        val reminderWork = { WorkManager.getInstance(app).getWorkInfosByTag("reminder").get().filter { it.state == WorkInfo.State.ENQUEUED } }

        runBlocking { viewModel.saveReminder() }
        assertEquals(1, reminderWork().size)

        viewModel.deleteReminder()
        // The delete runs in the view model's scope and waits for WorkManager's own thread.
        var tries = 0
        // Up to 100 rounds, each draining the main looper and then sleeping 20 ms, about 2 s in
        // all; a timeout reaches the assertion below and fails there.
        while (reminderWork().isNotEmpty() && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(reminderWork().isEmpty())
        assertFalse(repository.isAlarmEnabled())
        db.close()
    }
}
