/*
 * Asks the alarm repository to schedule all alarms; nothing is emitted.
 */
package app.viewmodels.main

import com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel

suspend fun AlarmViewModel.readAllAlarm() {
    alarmRepository.scheduleAll()
}
