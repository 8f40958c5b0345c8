/*
 * Tracks lesson progress: a consecutive-day counter, the time of the last lesson, a lesson-history
 * count and a flag marking that the history was first saved. Nothing in this object lowers the day
 * counter or clears the flag.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.data.local.pref.BasePref
import java.util.Calendar

@Keep object LessonStatusPref : BasePref() {
    override val prefName: String = javaClass.name

    private const val LESSON_DAYS = "lesson_days"
    private const val LAST_LESSON_AT = "last_lesson_at"
    private const val LESSON_HISTORY_COUNTS = "lesson_history_counts"
    private const val LESSON_HISTORY_FIRST_SAVE_DB = "lesson_history_first_save_db"

    fun increaseLessonContinuity(context: Context) = apply(context) {
        // Reads the current counter through getLessonContinuity, then writes one more, so a stored
        // 4 becomes 5.
        putInt(LESSON_DAYS, getLessonContinuity(context) + 1)
    }

    fun getLessonContinuity(context: Context) = getInt(context, LESSON_DAYS)

    fun setLastLessonAt(context: Context, calendar: Calendar) = apply(context) {
        putLong(LAST_LESSON_AT, calendar.timeInMillis)
    }

    /**
     * Builds a new Calendar on every call, so a caller that changes it does not change the stored
     * value.
     */
    fun getLastLessonAt(context: Context) = Calendar.getInstance().also {
        it.timeInMillis = getLong(context, LAST_LESSON_AT)
    }


    fun setLessonHistoryCounts(context: Context, updated: Int) = apply(context) {
        putInt(LESSON_HISTORY_COUNTS, updated)
    }

    /**
     * The -1 default separates "never stored" from a stored count of 0.
     */
    fun getLessonHistoryCounts(context: Context) = getInt(context, LESSON_HISTORY_COUNTS, -1)

    fun setLessonHistoryFirstSavedDB(context: Context) = apply(context) {
        putBoolean(LESSON_HISTORY_FIRST_SAVE_DB, true)
    }

    fun checkLessonHistoryFirstSaved(context: Context) = getBoolean(context, LESSON_HISTORY_FIRST_SAVE_DB)
}
