package app.profile.coroutine

import android.app.Application
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel
import com.jalnelia.mangolingo.worker.ReminderWorker

suspend fun StudyReminderSettingViewModel.saveStudyReminderContinuation() {
    val reminder = reminderLiveData.value
    // With no reminder value, setUpdateListener() is skipped, but makeReminderAlarm still runs.
    reminder?.let {
        alarmRepository.setUpdateListener(it)
    }
    ReminderWorker.makeReminderAlarm(getApplication<Application>())
}
