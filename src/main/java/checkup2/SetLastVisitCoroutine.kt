package checkup2

import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.viewmodels.lesson.checkup.CheckUpTestViewModel

/**
 * Records the checkup test visit time first, then removes the reminders to visit it.
 */
suspend fun CheckUpTestViewModel.setLastVisit() {
  alarmRepository.setCheckupTestLastVisitAt()
  alarmRepository.removeAlarmsOfType(AlarmType.TYPE_VISIT_CHECKUP_TEST)
}
