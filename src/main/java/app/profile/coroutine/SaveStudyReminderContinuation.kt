package app.profile.coroutine

import android.app.Application
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel
import com.jalnelia.mangolingo.worker.ReminderWorker

suspend fun StudyReminderSettingViewModel.saveStudyReminderContinuation() {
    val reminder = reminderLiveData.d()
    // With no reminder value, b() is skipped, but makeReminderAlarm still runs.
    reminder?.let {
        alarmRepository.b(it)
    }
    ReminderWorker.makeReminderAlarm(getApplication<Application>())
}
