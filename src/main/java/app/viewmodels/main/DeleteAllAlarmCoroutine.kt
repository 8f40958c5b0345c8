/*
 * Syncs the alarms through the repository, then emits true to signal completion.
 */
package app.viewmodels.main

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel

suspend fun AlarmViewModel.deleteAllAlarm(scope: LiveDataScope<Boolean>) {
    alarmRepository.syncAlarms()
    scope.emit(true)
}
