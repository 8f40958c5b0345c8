/*
 * Keeps the timestamps the reminder logic needs: the last visit to each screen, the reminder time
 * and whether it is on, a count of bookmarks added since the last visit, and a test flag. Each
 * last-visit getter reads a millisecond value under its key, and on the first read it stores the
 * current time. The interface setters stamp the current time under their keys. All values share
 * one preference set, and removeAll wipes it.
 */
package com.jalnelia.mangolingo.prefs.alarm

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper
import app.reminder.VisitTimestampStore
import java.util.Calendar
import java.util.Date

@Keep
class AlarmPref(private val context: Context) : SharedPrefsHelper(), VisitTimestampStore {

    companion object {
        private const val LESSON_LAST_VISIT_AT = "lesson_last_visit_at"
        private const val TOPIC_LAST_VISIT_AT = "topic_last_visit_at"
        private const val REVIEW_LAST_VISIT_AT = "review_last_visit_at"
        private const val VOCABULARY_PRACTICE_LAST_VISIT_AT = "vocabulary_practice_last_visit_at"
        private const val GRAMMAR_PRACTICE_LAST_VISIT_AT = "grammar_practice_last_visit_at"
        private const val LISTENING_PRACTICE_LAST_VISIT_AT = "listening_practice_last_visit_at"
        private const val SPEAKING_PRACTICE_LAST_VISIT_AT = "speaking_practice_last_visit_at"
        private const val REMINDER_ALARM_TIME = "reminder_alarm_time"
        private const val REMINDER_ALARM_ENABLED = "reminder_alarm_enabled"
        private const val BOOKMARK_ADDED_SINCE_LAST_VISIT = "bookmark_added_since_last_visit"
        private const val LESSON_HISTORY_LAST_VISIT_AT = "lesson_history_last_visit_at"
        private const val CHECKUP_TEST_LAST_VISIT_AT = "checkup_test_last_visit_at"
        private const val CONDITIONAL_PUSH_TEST = "conditional_push_test"
    }

    override val prefName: String = AlarmPref::class.java.name

    /**
     * Clears every key in this set, including the reminder time and its enabled flag, not only the
     * visit timestamps.
     */
    override fun removeAll() {
        super.removeAll(context)
    }

    val lessonLastVisitAt: Date
        get() = getLastVisitAt(LESSON_LAST_VISIT_AT)

    override fun setLessonVisitAt() {
        setLastVisitAt(LESSON_LAST_VISIT_AT)
    }

    val topicLastVisitAt: Date
        get() = getLastVisitAt(TOPIC_LAST_VISIT_AT)

    override fun setTopicLastVisitAt() {
        setLastVisitAt(TOPIC_LAST_VISIT_AT)
    }

    val reviewLastVisitAt: Date
        get() = getLastVisitAt(REVIEW_LAST_VISIT_AT)

    override fun setReviewLastVisitAt() {
        setLastVisitAt(REVIEW_LAST_VISIT_AT)
    }

    val vocabularyPracticeLastVisitAt: Date
        get() = getLastVisitAt(VOCABULARY_PRACTICE_LAST_VISIT_AT)

    override fun setVocabularyPracticeLastVisitAt() {
        setLastVisitAt(VOCABULARY_PRACTICE_LAST_VISIT_AT)
    }

    val grammarPracticeLastVisitAt: Date
        get() = getLastVisitAt(GRAMMAR_PRACTICE_LAST_VISIT_AT)

    override fun setGrammarPracticeLastVisitAt() {
        setLastVisitAt(GRAMMAR_PRACTICE_LAST_VISIT_AT)
    }

    val listeningPracticeLastVisitAt: Date
        get() = getLastVisitAt(LISTENING_PRACTICE_LAST_VISIT_AT)

    override fun setListeningPracticeLastVisitAt() {
        setLastVisitAt(LISTENING_PRACTICE_LAST_VISIT_AT)
    }

    val speakingPracticeLastVisitAt: Date
        get() = getLastVisitAt(SPEAKING_PRACTICE_LAST_VISIT_AT)

    override fun setSpeakingPracticeLastVisitAt() {
        setLastVisitAt(SPEAKING_PRACTICE_LAST_VISIT_AT)
    }

    override fun getReminderAlarmTime(): Date {
        val millis = getLong(context, REMINDER_ALARM_TIME)
        // With nothing stored, the current moment is returned, so callers always get a Date.
        return if (millis == 0L) Date() else Date(millis)
    }

    fun setReminderAlarmTime(time: Date) {
        apply(context) {
            // Calendar.getInstance uses the default time zone, so the hour and minute are kept in
            // local time.
            val cr = Calendar.getInstance().apply { this.time = time }
            // Every stored reminder falls on one fixed day, so only the time of day matters:
            // 21:30:45.123 on any day is stored as 21:30:00.000 on that fixed day.
            cr.set(2020, Calendar.JANUARY, 1)
            cr.set(Calendar.SECOND, 0)
            cr.set(Calendar.MILLISECOND, 0)
            putLong(REMINDER_ALARM_TIME, cr.timeInMillis)
        }
    }

    override fun checkReminderAlarmEnabled(): Boolean = getBoolean(context, REMINDER_ALARM_ENABLED)

    fun setReminderAlarmEnabled(set: Boolean) {
        apply(context) {
            putBoolean(REMINDER_ALARM_ENABLED, set)
        }
    }


    /**
     * The value is read first and then written plus one, and the new count is returned; e.g.
     * stored 2 becomes 3 and 3 is returned.
     */
    override fun increaseBookmarkAddedSinceLastVisit(): Int {
        val bookmarkAddedSinceLastVisit = getBookmarkAddedSinceLastVisit()
        apply(context) {
            putInt(BOOKMARK_ADDED_SINCE_LAST_VISIT, bookmarkAddedSinceLastVisit + 1)
        }
        return bookmarkAddedSinceLastVisit + 1
    }

    fun getBookmarkAddedSinceLastVisit(): Int = getInt(context, BOOKMARK_ADDED_SINCE_LAST_VISIT)

    /**
     * Zero is the same value getInt reads for a missing key, so after a reset the count starts
     * again from 1.
     */
    fun resetBookmarkAddedSinceLastVisit() {
        apply(context) {
            putInt(BOOKMARK_ADDED_SINCE_LAST_VISIT, 0)
        }
    }

    val lessonHistoryLastVisitAt: Date
        get() = getLastVisitAt(LESSON_HISTORY_LAST_VISIT_AT)

    override fun setLessonHistoryLastVisitAt() {
        setLastVisitAt(LESSON_HISTORY_LAST_VISIT_AT)
    }

    val checkupTestLastVisitAt: Date
        get() = getLastVisitAt(CHECKUP_TEST_LAST_VISIT_AT)

    override fun setCheckupTestLastVisitAt() {
        setLastVisitAt(CHECKUP_TEST_LAST_VISIT_AT)
    }

    /**
     * Defaults to true, so the flag reads as enabled until it is set to false.
     */
    fun getConditionalPushTest(): Boolean = getBoolean(context, CONDITIONAL_PUSH_TEST, true)

    fun setConditionalPushTest(value: Boolean) {
        apply(context) {
            putBoolean(CONDITIONAL_PUSH_TEST, value)
        }
    }

    private fun getLastVisitAt(variableName: String): Date {
        // Zero stands for a key that was never set and triggers the first-read stamp below.
        val savedTime = getLong(context, variableName, default = 0)
        return if (savedTime == 0L) {
            // The returned Date and the stored time are taken separately, so they can differ by a
            // few milliseconds.
            val now = Date()
            setLastVisitAt(variableName)
            now
        } else Date(savedTime)
    }

    private fun setLastVisitAt(variableName: String) {
        apply(context) {
            // The time is stored as milliseconds since the epoch, the form getLastVisitAt turns
            // back into a Date.
            putLong(variableName, Date().time)
        }
    }

}
