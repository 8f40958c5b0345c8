/*
 * Declares the operations AlarmRepository implements, in three groups: reminder schedule settings
 * with an on/off flag, visit-time markers for individual app sections, and reading, writing and
 * deleting alarm rows. Suspend members may block on storage, so callers invoke them from a
 * coroutine. The LiveData members let the UI observe the unread count and the alarm list as they
 * change.
 */
package app.alarm

import androidx.lifecycle.LiveData
import app.reminder2.StudyReminder
import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType

interface AlarmRepository2 {

	fun isAlarmEnabled(): Boolean
	/**
	 * In AlarmRepository this also turns reminders on.
	 */
	fun setUpdateListener(settings: StudyReminder)
	fun getUpdateListener(): StudyReminder

	fun reset()

	suspend fun syncAlarms()

	/**
	 * The Result fails when storage returns no data, and succeeds with an empty list when there
	 * are no rows.
	 */
	suspend fun loadAlarms(): Result<List<Alarm>>

	suspend fun scheduleAll()

	fun getUnreadCount(): LiveData<Int>

	fun getReminderPlans(): List<ReminderPlan>

	fun getAlarmList(): LiveData<List<Alarm>?>

	suspend fun loadPendingAlarms(): Result<List<Alarm>>

	fun refresh()

	suspend fun getReminderCount(alarmId: Int): Int

	suspend fun getAlarmSettings()

	suspend fun saveAlarm(alarm: Alarm)

	suspend fun saveAlarms(alarms: List<Alarm>)

	fun clearAlarms()

	fun release()

	suspend fun removeAlarmsOfType(AlarmType: AlarmType)

	fun increaseBookmarkAddedSinceLastVisit(): Int

	fun setCheckupTestLastVisitAt()

	fun setGrammarPracticeLastVisitAt()

	fun setLessonHistoryLastVisitAt()

	fun setLessonVisitAt()

	fun setListeningPracticeLastVisitAt()

	fun setReviewLastVisitAt()

	fun setSpeakingPracticeLastVisitAt()

	fun setTopicLastVisitAt()

	fun setVocabularyPracticeLastVisitAt()
}
