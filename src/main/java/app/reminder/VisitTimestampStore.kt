/*
 * Declares the store that StudyReminderStoreImpl falls back on for the reminder alarm time and
 * enabled flag. It also records the last visit to each screen and keeps a bookmark counter.
 */
package app.reminder

import java.util.Date

/**
 * 학습 화면별 마지막 방문 시각과 리마인더 알람 상태를 다루는 저장소.
 */
interface VisitTimestampStore {
    fun setLessonVisitAt()
    fun setReviewLastVisitAt()
    fun setTopicLastVisitAt()
    fun getReminderAlarmTime(): Date?
    fun checkReminderAlarmEnabled(): Boolean
    fun increaseBookmarkAddedSinceLastVisit(): Int
    fun setCheckupTestLastVisitAt()
    fun removeAll()
    fun setSpeakingPracticeLastVisitAt()
    fun setListeningPracticeLastVisitAt()
    fun setVocabularyPracticeLastVisitAt()
    fun setGrammarPracticeLastVisitAt()
    fun setLessonHistoryLastVisitAt()
}
