/*
 * Schedules and delivers study reminder notifications as a self-renewing chain of one-time
 * WorkManager jobs tagged "reminder". makeReminderAlarm clears any pending job with that tag,
 * works out the next reminder day and time from the stored setting, and enqueues one job delayed
 * until that moment. When the job runs, doWork shows a notification if now is within an hour of
 * the reminder time on a reminder day, then calls makeReminderAlarm again to book the next run.
 * While reminders are disabled or no day is selected, nothing is enqueued and the chain ends.
 */
package com.jalnelia.mangolingo.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.prefs.alarm.AlarmPref
import app.config.AppFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.ui.effects.AlarmNotifier
import app.reminder.StudyReminderStoreImpl
import app.util.minutesBetween
import app.util.serverDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * WorkManager builds instances of this worker from the requests enqueued by the companion's
 * makeReminderAlarm.
 */
class ReminderWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    companion object {

        suspend fun makeReminderAlarm(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // Awaiting the cancel before enqueuing means the request built below replaces any
            // earlier pending reminder job instead of running alongside it.
            workManager.cancelAllWorkByTag("reminder").result.await()

            val alarmDao = CardyDB.getDatabase(context).alarmDao()
            val pref = AlarmPref(context)

            val studyReminderStore = StudyReminderStoreImpl(context)
            val studyReminderSetting = studyReminderStore.loadStudyReminder()

            // With reminders off or no day selected, the method returns after the cancel and
            // leaves nothing scheduled.
            if (studyReminderStore.isReminderEnabled() && studyReminderSetting.alertDaysOfWeek.isNotEmpty()) {

                val reminderSetting = studyReminderStore.loadStudyReminder()
                val timeCalendar = Calendar.getInstance()
                timeCalendar.time = reminderSetting.time

                // today at the reminder's hour and minute
                val alarmCalendar = Calendar.getInstance()
                alarmCalendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
                alarmCalendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
                alarmCalendar.set(Calendar.SECOND, 0)
                alarmCalendar.set(Calendar.MILLISECOND, 0)
                val dow = Calendar.getInstance()
                dow.set(Calendar.SECOND, 0)
                dow.set(Calendar.MILLISECOND, 0)
                var nextDayOfWeek: Int? = null
                // Takes the first day, in list order, that is either today with the reminder time
                // still ahead or a later weekday; DAY_OF_WEEK runs from Sunday = 1 to Saturday =
                // 7. Example: on Tuesday (3) with days [2, 4, 6], 2 fails and 4 matches, so the
                // offset is 4 - 3 = 1.
                for (dof in reminderSetting.alertDaysOfWeek) {
                    if ((dow.get(Calendar.DAY_OF_WEEK) == dof && dow < alarmCalendar) || dow.get(Calendar.DAY_OF_WEEK) < dof) {
                        nextDayOfWeek = dof
                        break
                    }

                }
                val dayOffset = if (nextDayOfWeek != null) {
                    nextDayOfWeek - dow.get(Calendar.DAY_OF_WEEK)
                } else {
                    // no reminder day left this week: first reminder day of next week
                    val firstDayOfWeek = reminderSetting.alertDaysOfWeek.firstOrNull() ?: return
                    // Example: on Thursday (5) with days [2, 4], no day matches and the offset is
                    // 2 + 7 - 5 = 4, the next Monday. If the first day is today and its time has
                    // already passed, the offset is 7.
                    firstDayOfWeek + 7 - dow.get(Calendar.DAY_OF_WEEK)
                }
                // add carries over month and year ends, so an offset past the last day of the
                // month still lands on the right date.
                alarmCalendar.add(Calendar.DAY_OF_MONTH, dayOffset)

                // Seconds and milliseconds were zeroed on both calendars, so the delay ends
                // exactly on the reminder's minute.
                val initialDelay = alarmCalendar.timeInMillis - Date().time
                val request = OneTimeWorkRequestBuilder<ReminderWorker>().setInitialDelay(initialDelay, TimeUnit.MILLISECONDS).addTag("reminder").build()
                workManager.enqueue(request)
            }
        }
    }

    /**
     * Every path returns success, so WorkManager has no failure to retry; further runs come only
     * from the makeReminderAlarm call at the end.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.Main) {
            val context = applicationContext
            // The day and time check and the notification run only while AppFlags.firstFlag is
            // false; the rescheduling below happens either way.
            if (AppFlags.firstFlag == false) {

                val alarmDao = CardyDB.getDatabase(context).alarmDao()
                val pref = AlarmPref(context)

                val studyReminderStore = StudyReminderStoreImpl(context)
                val reminderSetting = studyReminderStore.loadStudyReminder()

                if (studyReminderStore.isReminderEnabled() && reminderSetting.alertDaysOfWeek.isNotEmpty()) {

                    val reminderSetting = studyReminderStore.loadStudyReminder()
                    val compareCalendar = Calendar.getInstance()
                    val nowCalendar = Calendar.getInstance()
                    nowCalendar.time = reminderSetting.time

                    // Keeps the reminder's hour and minute but moves the date to today, taken from
                    // compareCalendar, which holds the current moment.
                    nowCalendar.set(compareCalendar.get(Calendar.YEAR), compareCalendar.get(Calendar.MONTH), compareCalendar.get(Calendar.DAY_OF_MONTH))
                    // Reading a field recomputes the week fields for today's date.
                    nowCalendar.get(Calendar.DAY_OF_WEEK)
                    // within an hour of the reminder time on one of the reminder days
                    val checkOk =
                        reminderSetting.alertDaysOfWeek.find { dof ->
                            nowCalendar.set(Calendar.DAY_OF_WEEK, dof)
                            // Setting DAY_OF_WEEK moves nowCalendar to that weekday within the
                            // current week at the reminder's time, and each step overwrites the
                            // day set by the one before.
                            abs(minutesBetween(nowCalendar, compareCalendar)) < 60
                        } != null

                    if (checkOk) {
                        // The alarm carries today's date in server format, the study reminder
                        // string and a body picked at random from the title array, so the wording
                        // can differ from run to run.
                        val alarm = Alarm(
                            0,
                            AlarmType.TYPE_REMINDER_APP,
                            serverDateFormat.format(Date()),
                            context.resources.getString(R.string.study_reminder),
                            context.resources.getStringArray(R.array.alarm_reminder_title).random()
                        )
                        AlarmNotifier.show(alarm, context)
                    }
                }
            }
            // Reschedules even when no notification was shown, so the chain never stops while
            // reminders stay enabled. Its cancel of the "reminder" tag stops this run too, so the
            // next run is booked outside this run's cancellation.
            withContext(NonCancellable) { makeReminderAlarm(context) }
            Result.success()
        }
    }
}
