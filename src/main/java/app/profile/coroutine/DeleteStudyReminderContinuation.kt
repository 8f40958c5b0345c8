package app.profile.coroutine

import android.app.Application
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel
import com.jalnelia.mangolingo.worker.ReminderWorker

suspend fun StudyReminderSettingViewModel.deleteStudyReminderContinuation() {
    alarmRepository.q()
    // Refetched after q() so live data reflects it before makeReminderAlarm runs.
    reminderLiveData.m(fetchReminderSetting())
    ReminderWorker.makeReminderAlarm(getApplication<Application>())
}
