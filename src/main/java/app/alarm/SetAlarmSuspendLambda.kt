/*
 * Converts the held alarm to its table form with the repository's mapper and inserts it through
 * the DAO.
 */
package app.alarm

import com.jalnelia.mangolingo.db.Alarm

internal class SetAlarmSuspendLambda(
    private val repository: AlarmRepository,
    private val alarm: Alarm,
) {
    suspend operator fun invoke() {
        run {
            repository.alarmDao.insert(alarmTable = repository.mapper.toAlarmTable(alarm = alarm))
        }
    }
}
