package com.jalnelia.mangolingo.viewmodels.profile

import app.alarm.AlarmRepository2
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile.coroutine.deleteStudyReminderContinuation
import app.profile.coroutine.saveStudyReminderContinuation
import kotlinx.coroutines.launch
import app.reminder2.StudyReminder
import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan

class StudyReminderSettingViewModel(
    application: Application,
    internal val alarmRepository: AlarmRepository2
) : AndroidViewModel(application) {

    val reminderLiveData = MutableLiveData<StudyReminder>()
    init {
        // Filled once at construction; this class never reloads it from alarmRepository.
        reminderLiveData.value = fetchReminderSetting()
    }

    internal fun fetchReminderSetting() = alarmRepository.getUpdateListener()

    val reminder: MutableLiveData<StudyReminder> get() = reminderLiveData

    /** Reads the stored reminder again, so the settings rows show it as saved; [now] is the caller's local time (yyyyMMddHHmm). */
    @Suppress("UNUSED_PARAMETER")
    fun prepareReminderSetting(now: String) {
        reminderLiveData.value = fetchReminderSetting()
    }

    /** Picking a plan takes its time of day; the chosen days stay. */
    fun setReminderPlan(plan: ReminderPlan) {
        reminderLiveData.value = reminderLiveData.value?.copy(reminderPlan = plan, time = plan.getTime())
    }

    /** A chosen day is dropped, any other is added (days as Calendar.DAY_OF_WEEK). */
    fun toggleAlertDayOfWeek(day: Int) {
        val reminder = reminderLiveData.value ?: return
        val days = reminder.alertDaysOfWeek
        reminderLiveData.value = reminder.copy(alertDaysOfWeek = if (day in days) days - day else days + day)
    }

    /** Clears the reminder and cancels its scheduled work (deleteStudyReminderContinuation). */
    fun deleteReminder() {
        viewModelScope.launch { deleteStudyReminderContinuation() }
    }

    /** Stores the reminder and schedules its next run (saveStudyReminderContinuation). */
    suspend fun saveReminder() = saveStudyReminderContinuation()
}
