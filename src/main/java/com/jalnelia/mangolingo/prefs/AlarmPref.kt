/*
 * Stores reminder-alarm settings, per-screen last-visit timestamps and a count of bookmarks added.
 * The reminder time is reduced to a time of day on a fixed day. Every last-visit getter, except
 * the one for the bookmark count, goes through getLastVisitAt, so reading an unset key also writes
 * the current time. The bookmark counter is raised by a read, then a write of one more, and set
 * back to zero by its reset method.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.data.local.pref.BasePref
import java.util.Calendar
import java.util.Date

@Keep object AlarmPref : BasePref() {
    /**
     * Each BasePref object in this package uses its own class name here, so their prefName values
     * never collide.
     */
    override val prefName: String = javaClass.name

    private const val REMINDER_ALARM_ENABLED = "reminder_alarm_enabled"
    private const val REMINDER_ALARM_TIME = "reminder_alarm_time"


    fun setReminderAlarmEnabled(context: Context, enable: Boolean) = apply(context) {
        putBoolean(REMINDER_ALARM_ENABLED, enable)
    }

    fun checkReminderAlarmEnabled(context: Context) = getBoolean(context, REMINDER_ALARM_ENABLED)


    fun setReminderAlarmTime(context: Context, time: Date) = apply(context) {
        // The year, month and day are pinned to the fixed values below, and seconds and
        // milliseconds are cleared, so only the hour and minute survive. For example, 14:35:27 on
        // any day is stored as 14:35:00 on that fixed day.
        putLong(REMINDER_ALARM_TIME, Calendar.getInstance().apply {
            setTime(time)
            set(Calendar.YEAR, 2020)
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis)
    }

    /**
     * A stored 0 counts as unset and yields the current moment. Any other value is a Date on the
     * fixed day, so only its hour and minute carry meaning.
     */
    fun getReminderAlarmTime(context: Context) = getLong(context, REMINDER_ALARM_TIME).run {
        if (this == 0L) Date() else Date(this)
    }


    private const val TOPIC_LAST_VISIT_AT = "topic_last_visit_at"
    private const val LESSON_LAST_VISIT_AT = "lesson_last_visit_at"
    private const val GRAMMAR_PRACTICE_LAST_VISIT_AT = "grammar_practice_last_visit_at"
    private const val REVIEW_LAST_VISIT_AT = "review_last_visit_at"

    private const val LESSON_HISTORY_LAST_VISIT_AT = "lesson_history_last_visit_at"
    private const val CHECKUP_TEST_LAST_VISIT_AT = "checkup_test_last_visit_at"

    /**
     * Unlike the keys around it, this key holds an Int count, not a millisecond timestamp.
     */
    private const val BOOKMARK_ADDED_SINCE_LAST_VISIT = "bookmark_added_since_last_visit"
    private const val SPEAKING_PRACTICE_LAST_VISIT_AT = "speaking_practice_last_visit_at"
    private const val LISTENING_PRACTICE_LAST_VISIT_AT = "listening_practice_last_visit_at"

    private const val VOCABULARY_PRACTICE_LAST_VISIT_AT = "vocabulary_practice_last_visit_at"

    fun getTopicLastVisitAt(context: Context) = getLastVisitAt(context, TOPIC_LAST_VISIT_AT)
    fun getLessonLastVisitAt(context: Context) = getLastVisitAt(context, LESSON_LAST_VISIT_AT)
    fun getGrammarPracticeLastVisitAt(context: Context) = getLastVisitAt(context, GRAMMAR_PRACTICE_LAST_VISIT_AT)
    fun getReviewLastVisitAt(context: Context) = getLastVisitAt(context, REVIEW_LAST_VISIT_AT)

    fun getLessonHistoryLastVisitAt(context: Context) = getLastVisitAt(context, LESSON_HISTORY_LAST_VISIT_AT)
    fun getCheckupTestLastVisitAt(context: Context) = getLastVisitAt(context, CHECKUP_TEST_LAST_VISIT_AT)

    /**
     * This is the only getter here that reads an Int, and it passes no explicit default.
     */
    fun getBookmarkAddedSinceLastVisit(context: Context) = getInt(context, BOOKMARK_ADDED_SINCE_LAST_VISIT)
    fun getSpeakingPracticeLastVisitAt(context: Context) = getLastVisitAt(context, SPEAKING_PRACTICE_LAST_VISIT_AT)
    fun getListeningPracticeLastVisitAt(context: Context) = getLastVisitAt(context, LISTENING_PRACTICE_LAST_VISIT_AT)

    fun getVocabularyPracticeLastVisitAt(context: Context) = getLastVisitAt(context, VOCABULARY_PRACTICE_LAST_VISIT_AT)

    /**
     * The explicit 0L default is the marker for never visited. Writing the time on that first read
     * means later reads return the same first-visit time instead of a new current time each call.
     */
    private fun getLastVisitAt(context: Context, key: String) = getLong(context, key, 0L).run {
        if (this == 0L) {
            // 방문 기록이 없으면 현재 시각을 저장하고 반환
            Date().also { setLastVisitAt(context, key) }
        } else Date(this)
    }

    fun setTopicLastVisitAt(context: Context) = setLastVisitAt(context, TOPIC_LAST_VISIT_AT)
    /**
     * The name drops "Last", but it writes the same key that getLessonLastVisitAt reads.
     */
    fun setLessonVisitAt(context: Context) = setLastVisitAt(context, LESSON_LAST_VISIT_AT)
    fun setGrammarPracticeLastVisitAt(context: Context) = setLastVisitAt(context, GRAMMAR_PRACTICE_LAST_VISIT_AT)
    fun setReviewLastVisitAt(context: Context) = setLastVisitAt(context, REVIEW_LAST_VISIT_AT)

    fun setLessonHistoryLastVisitAt(context: Context) = setLastVisitAt(context, LESSON_HISTORY_LAST_VISIT_AT)
    fun setCheckupTestLastVisitAt(context: Context) = setLastVisitAt(context, CHECKUP_TEST_LAST_VISIT_AT)

    fun setSpeakingPracticeLastVisitAt(context: Context) = setLastVisitAt(context, SPEAKING_PRACTICE_LAST_VISIT_AT)
    fun setListeningPracticeLastVisitAt(context: Context) = setLastVisitAt(context, LISTENING_PRACTICE_LAST_VISIT_AT)

    fun setVocabularyPracticeLastVisitAt(context: Context) = setLastVisitAt(context, VOCABULARY_PRACTICE_LAST_VISIT_AT)

    /**
     * Stores the wall-clock time in epoch milliseconds at the moment of the call.
     */
    private fun setLastVisitAt(context: Context, key: String) = apply(context) {
        putLong(key, Date().time)
    }

    /**
     * Reads the current count, writes one more and returns the new value. For example, a stored 3
     * becomes 4 and the method returns 4.
     */
    fun increaseBookmarkAddedSinceLastVisit(context: Context) = getBookmarkAddedSinceLastVisit(context).let { count ->
        apply(context) {
            putInt(BOOKMARK_ADDED_SINCE_LAST_VISIT, count + 1)
        }
        count + 1
    }

    fun resetBookmarkAddedSinceLastVisit(context: Context) = apply(context) {
        putInt(BOOKMARK_ADDED_SINCE_LAST_VISIT, 0)
    }
}
