package app.profile.coroutine

import android.app.Application
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel
import com.jalnelia.mangolingo.worker.ReminderWorker
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun StudyReminderSettingViewModel.deleteStudyReminderContinuation() {
    alarmRepository.clearAlarms()
    // Refetched after clearAlarms() so live data reflects it before makeReminderAlarm runs.
    reminderLiveData.value = fetchReminderSetting()
    ReminderWorker.makeReminderAlarm(getApplication<Application>())
}

/** ClickHandler (app.lesson.coroutines) launches this in the view model scope to delete the reminder. */
class DeleteStudyReminderContinuation(private val viewModel: StudyReminderSettingViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteStudyReminderContinuation()
}
