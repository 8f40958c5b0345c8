/*
 * Keeps alarm rows in a DAO, a study-reminder schedule with an on/off flag, and per-section visit
 * timestamps, and routes each call to one of these three stores. Suspend calls that touch the DAO
 * switch to Dispatchers.IO and turn rows into Alarm objects, or Alarm objects into rows, through
 * one shared mapper. One-shot list reads return a Result that fails with DBNoDataException when
 * the DAO returns null. Settings and timestamp calls run on the caller's thread and go straight to
 * their store.
 */
package app.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.mapper.LessonInfoMapper
import app.reminder.StudyReminderStore
import app.reminder.VisitTimestampStore
import app.reminder2.StudyReminder
import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmDao
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.db.DBNoDataException
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlarmRepository(
	internal val alarmDao: AlarmDao,
	private val alarmPreferences: VisitTimestampStore,
	private val alarmSettings: StudyReminderStore,
) : AlarmRepository2 {

	/**
	 * One converter is used for both directions: toAlarm turns rows into Alarm objects on reads,
	 * and toTable turns Alarm objects into rows on writes.
	 */
	internal val mapper = LessonInfoMapper()

	override fun isAlarmEnabled(): Boolean = alarmSettings.isReminderEnabled()

	/**
	 * Saving through this path always switches reminders on as well; clearAlarms is the call that
	 * turns them off.
	 */
	override fun setUpdateListener(reminder: StudyReminder) {
		alarmSettings.saveStudyReminder(reminder)
		alarmSettings.setReminderEnabled(true)
	}

	override fun getUpdateListener(): StudyReminder = alarmSettings.loadStudyReminder()

	override fun reset() {
		alarmPreferences.removeAll()
	}

	/**
	 * Deletes every alarm row, of every type.
	 */
	override suspend fun syncAlarms() {
		withContext(Dispatchers.IO) {
			alarmDao.deleteAll()
		}
	}

	override suspend fun loadAlarms(): Result<List<Alarm>> {
		return getAllAlarmList()
	}

	override suspend fun scheduleAll() {
		withContext(Dispatchers.IO) {
			// Runs on Dispatchers.IO and marks every unread row read.
			alarmDao.markAllAsReadAlarm()
		}
	}

	override fun getUnreadCount() = alarmDao.getUnreadCount()

	override fun getReminderPlans(): List<ReminderPlan> = listOf(
		ReminderPlan.Morning,
		ReminderPlan.ToWork,
		ReminderPlan.Lunch,
		ReminderPlan.TeaBreak,
		ReminderPlan.ToHome,
		ReminderPlan.Dinner,
	)

	/**
	 * The mapping runs again on each emission from the DAO, and a null list stays null instead of
	 * becoming a failure as it does in loadAlarms.
	 */
	override fun getAlarmList(): LiveData<List<Alarm>?> =
		alarmDao.observeAll().map { alarms ->
			alarms?.map { mapper.toAlarm(it) }
		}

	/**
	 * Only rows of TYPE_VISIT_BOOKMARK are returned, under the same null-to-failure rule as
	 * findUnReadAlarm.
	 */
	override suspend fun loadPendingAlarms(): Result<List<Alarm>> {
		return findUnReadAlarm(AlarmType.TYPE_VISIT_BOOKMARK)
	}

	override fun refresh() {
		// No-op.
	}

	override suspend fun getReminderCount(alarmId: Int): Int {
		return withContext(Dispatchers.IO) {
			alarmDao.countById(alarmId)
		}
	}

	/**
	 * Deletes only rows of TYPE_REMAINING_LESSON; rows of other types are kept.
	 */
	override suspend fun getAlarmSettings() {
		withContext(Dispatchers.IO) {
			alarmDao.deleteByType(AlarmType.TYPE_REMAINING_LESSON)
		}
	}

	override suspend fun saveAlarm(alarm: Alarm) {
		withContext(Dispatchers.IO) {
			alarmDao.insert(mapper.toTable(alarm))
		}
	}

	override suspend fun saveAlarms(alarms: List<Alarm>) {
		withContext(Dispatchers.IO) {
			alarmDao.insertAll(alarms.map { mapper.toTable(it) })
		}
	}

	override fun clearAlarms() {
		// The range 1..7 becomes [1, 2, 3, 4, 5, 6, 7], so the default reminder covers all seven
		// weekdays, has a null first field and uses the current time.
		val defaultWeekdays = (1..7).toList()
		alarmSettings.saveStudyReminder(StudyReminder(null, defaultWeekdays, Calendar.getInstance().time))
		alarmSettings.setReminderEnabled(false)
	}

	override fun release() {
		// No-op.
	}

	override suspend fun removeAlarmsOfType(alarmType: AlarmType) {
		findUnReadAlarm(alarmType).getOrNull()?.forEach {
			getReminderCount(it.id)
		}
	}

	override fun increaseBookmarkAddedSinceLastVisit(): Int =
		alarmPreferences.increaseBookmarkAddedSinceLastVisit()

	override fun setCheckupTestLastVisitAt() {
		alarmPreferences.setCheckupTestLastVisitAt()
	}

	override fun setGrammarPracticeLastVisitAt() {
		alarmPreferences.setGrammarPracticeLastVisitAt()
	}

	override fun setLessonHistoryLastVisitAt() {
		alarmPreferences.setLessonHistoryLastVisitAt()
	}

	override fun setLessonVisitAt() {
		alarmPreferences.setLessonVisitAt()
	}

	override fun setListeningPracticeLastVisitAt() {
		alarmPreferences.setListeningPracticeLastVisitAt()
	}

	override fun setReviewLastVisitAt() {
		alarmPreferences.setReviewLastVisitAt()
	}

	override fun setSpeakingPracticeLastVisitAt() {
		alarmPreferences.setSpeakingPracticeLastVisitAt()
	}

	override fun setTopicLastVisitAt() {
		alarmPreferences.setTopicLastVisitAt()
	}

	override fun setVocabularyPracticeLastVisitAt() {
		alarmPreferences.setVocabularyPracticeLastVisitAt()
	}

	/**
	 * A null result from the DAO becomes a DBNoDataException failure, while an empty list is still
	 * a success holding an empty list.
	 */
	private suspend fun findUnReadAlarm(alarmType: AlarmType): Result<List<Alarm>> {
		return withContext(Dispatchers.IO) {
			val data = alarmDao.getAlarmsByType(alarmType)
			if (data != null) {
				Result.success(data.map { mapper.toAlarm(it) })
			} else {
				Result.failure(DBNoDataException())
			}
		}
	}

	/**
	 * Same contract over all rows: a null from the DAO is a failure, and anything else is a
	 * success with each row mapped.
	 */
	private suspend fun getAllAlarmList(): Result<List<Alarm>> =
		withContext(Dispatchers.IO) {
			val data = alarmDao.getAll()
			data?.let {
				Result.success(it.map { mapper.toAlarm(it) })
			} ?: Result.failure(DBNoDataException())
		}

}
