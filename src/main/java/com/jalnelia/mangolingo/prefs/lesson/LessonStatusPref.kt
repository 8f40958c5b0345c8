/*
 * Stores exercise-activity state for ExerciseHistory through SharedPrefsHelper: one timestamp and
 * three integer counts, each under its own companion key. Setters write through apply(context)
 * with one put call, and getters read the same keys back with the same context.
 */
package com.jalnelia.mangolingo.prefs.lesson

import android.content.Context
import androidx.annotation.Keep
import exercisehistory.ExerciseHistory
import app.prefs.SharedPrefsHelper
import java.util.Date

@Keep
class LessonStatusPref(private val context: Context) : SharedPrefsHelper(), ExerciseHistory {

    companion object {
        private const val LAST_EXERCISE_TRIED_AT = "last_exercise_tried_at"
        private const val LESSON_HISTORY_COUNTS = "lesson_history_counts"
        private const val LAST_TRIED_EXERCISE_COUNT = "last_tried_exercise_count"
        private const val DAILY_TRIED_EXERCISE_COUNT = "daily_tried_exercise_count"
    }

    override val prefName: String = "com.jalnelia.mangolingo.prefs.LessonStatusPref"

    /**
     * Rebuilds the Date from the stored milliseconds, so it matches what setLastExerciseTriedAt
     * wrote, to the millisecond.
     */
    override fun getLastExerciseTriedAt(): Date {
        return Date(getLong(context, LAST_EXERCISE_TRIED_AT))
    }

    /**
     * Takes no argument and always stamps the current clock time as epoch milliseconds.
     */
    override fun setLastExerciseTriedAt() {
        apply(context) {
            putLong(LAST_EXERCISE_TRIED_AT, Date().time)
        }
    }

    /**
     * This getter has no override, so it is reachable only through this class and not through
     * ExerciseHistory; unlike the other int getters it passes -1 to getInt.
     */
    fun getLessonHistoryCounts(): Int {
        return getInt(context, LESSON_HISTORY_COUNTS, -1)
    }

    override fun setLessonHistoryCounts(counts: Int) {
        apply(context) {
            putInt(LESSON_HISTORY_COUNTS, counts)
        }
    }

    override fun getLastExerciseTriedCount(): Int {
        return getInt(context, LAST_TRIED_EXERCISE_COUNT)
    }

    override fun setLastExerciseTriedCount(count: Int) {
        apply(context) {
            putInt(LAST_TRIED_EXERCISE_COUNT, count)
        }
    }

    override fun getDailyTriedExerciseCount(): Int {
        return getInt(context, DAILY_TRIED_EXERCISE_COUNT)
    }

    override fun setDailyTriedExerciseCount(count: Int) {
        apply(context) {
            putInt(DAILY_TRIED_EXERCISE_COUNT, count)
        }
    }

    override fun removeAll() {
        removeAll(context)
    }
}
