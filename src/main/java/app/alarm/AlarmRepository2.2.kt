package app.alarm

import androidx.lifecycle.LiveData
import app.reminder2.StudyReminder
import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType

interface AlarmRepository2 {
    val alarmList: LiveData<List<Alarm>>

    val isAlarmEnabled: Boolean

    val reminderPlans: List<ReminderPlan>

    var updateListener: StudyReminder?

    val unreadCount: LiveData<Int>

    fun clearAlarms()
    suspend fun getAlarmSettings()
    suspend fun getReminderCount(hyperLinkThreshold: Int): Int
    suspend fun loadAlarms(): Result<List<Alarm?>>
    suspend fun loadPendingAlarms()
    fun refresh()
    fun increaseBookmarkAddedSinceLastVisit(): Int
    fun release()
    suspend fun removeAlarmsOfType(type: AlarmType)
    fun reset()
    suspend fun saveAlarm(alarm: Alarm)
    suspend fun saveAlarms(alarms: List<Alarm>)
    fun setCheckupTestLastVisitAt()
    fun setGrammarPracticeLastVisitAt()
    fun setLessonHistoryLastVisitAt()
    fun setLessonVisitAt()
    fun setListeningPracticeLastVisitAt()
    fun setReviewLastVisitAt()
    fun setSpeakingPracticeLastVisitAt()
    fun setTopicLastVisitAt()
    fun setVocabularyPracticeLastVisitAt()
    suspend fun scheduleAll()
    suspend fun syncAlarms()
}
