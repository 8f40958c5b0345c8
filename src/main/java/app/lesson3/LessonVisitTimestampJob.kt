/*
 * Records a visit for the current lesson type in the alarm repository. Normal lessons stamp the
 * lesson visit time. RevisitAll and WrongAnswer stamp their own visit times and remove their
 * matching alarm type. Every one of these branches then refreshes the cards with diffCard. Other
 * lesson types do nothing.
 */
package app.lesson3

import app.alarm.AlarmRepository2
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class LessonVisitTimestampJob(private val viewModel: LessonViewModel) {
    suspend fun run() {
        // In each branch, diffCard runs last, after the timestamp and any alarm removal.
        when (viewModel.lessonType) {
            is LessonType.Normal -> {
                viewModel.alarmRepository.setLessonVisitAt()
                viewModel.alarmRepository.diffCard()
            }
            is LessonType.Revisit.RevisitAll -> {
                viewModel.alarmRepository.setLessonHistoryLastVisitAt()
                viewModel.alarmRepository.removeAlarmsOfType(AlarmType.TYPE_VISIT_RECENT_PATTERNS)
                viewModel.alarmRepository.diffCard()
            }
            is LessonType.WrongAnswer -> {
                viewModel.alarmRepository.setReviewLastVisitAt()
                viewModel.alarmRepository.removeAlarmsOfType(AlarmType.TYPE_VISIT_REVIEW_NOTE)
                viewModel.alarmRepository.diffCard()
            }
            else -> {
            }
        }
    }
}

// Recomputes the home cards' alarms after a visit (the alarm repository's refresh).
private fun AlarmRepository2.diffCard() = refresh()
