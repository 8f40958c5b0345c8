package com.jalnelia.mangolingo.viewmodels.profile

import app.alarm.AlarmRepository2
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.reminder2.StudyReminder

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

}
