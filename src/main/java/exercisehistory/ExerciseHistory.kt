/*
 * Contract for exercise history: last-tried time and count, daily tried count, lesson counts, with
 * removeAll to clear it.
 */
package exercisehistory

import java.util.Date

interface ExerciseHistory {
    fun removeAll()

    fun getLastExerciseTriedAt(): Date
    fun setLastExerciseTriedAt()

    fun getDailyTriedExerciseCount(): Int
    fun setDailyTriedExerciseCount(dailyTriedExerciseCount: Int)

    fun getLastExerciseTriedCount(): Int
    fun setLastExerciseTriedCount(lastExerciseTriedCount: Int)

    fun setLessonHistoryCounts(lessonTriedCount: Int)
}
