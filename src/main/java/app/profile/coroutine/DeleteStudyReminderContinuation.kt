package app.profile.coroutine

import android.app.Application
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel
import com.jalnelia.mangolingo.worker.ReminderWorker

suspend fun StudyReminderSettingViewModel.deleteStudyReminderContinuation() {
    alarmRepository.clearAlarms()
    // Refetched after clearAlarms() so live data reflects it before makeReminderAlarm runs.
    reminderLiveData.value = fetchReminderSetting()
    ReminderWorker.makeReminderAlarm(getApplication<Application>())
}
