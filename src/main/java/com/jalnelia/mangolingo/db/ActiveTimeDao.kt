/*
 * Room data access for per-day active time rows keyed by a formatted date string. accumulate adds
 * seconds to today's row; when none is found, it builds a fresh row with today's weekday code and
 * passes it to update. getActiveTimeList reads a fixed 14-day window ending today, one lookup per
 * day. getListExcludingDate filters by the sent flag while leaving one date out.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.jalnelia.mangolingo.util.CustomDateFormat
import com.jalnelia.mangolingo.util.Weekday
import java.util.Calendar
import java.util.Date

@Dao
abstract class ActiveTimeDao {
    @Query(value = "SELECT * FROM ActiveTimeInfo WHERE date = :date")
    abstract suspend fun findByDate(date: String): ActiveTimeInfo?

    @Query("DELETE FROM ActiveTimeInfo")
    abstract suspend fun deleteAll()

    @Query(value = "SELECT * FROM ActiveTimeInfo WHERE date != :dateToExclude AND sent = :sent")
    abstract suspend fun getListExcludingDate(dateToExclude: String, sent: Boolean): List<ActiveTimeInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(list: List<ActiveTimeInfo>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(activeTimeInfo: ActiveTimeInfo)

    open suspend fun accumulate(time: Int) {
        findByDate(CustomDateFormat.format(Date()))?.let {
            // Rebuilding the row leaves sent at its default false, so more time on a day whose row
            // was sent resets the flag. Example: a row with 120 seconds and time 30 is stored as
            // 150.
            update(
                ActiveTimeInfo(
                    date = it.date,
                    dayOfWeek = it.dayOfWeek,
                    seconds = it.seconds + time
                )
            )
        } ?: run {
            val today = Calendar.getInstance()
            update(
                ActiveTimeInfo(
                    date = CustomDateFormat.format(today.time),
                    dayOfWeek = when (today.get(Calendar.DAY_OF_WEEK)) {
                        Calendar.SUNDAY -> Weekday.SUN
                        Calendar.MONDAY -> Weekday.MON
                        Calendar.TUESDAY -> Weekday.TUE
                        Calendar.WEDNESDAY -> Weekday.WED
                        Calendar.THURSDAY -> Weekday.THU
                        Calendar.FRIDAY -> Weekday.FRI
                        Calendar.SATURDAY -> Weekday.SAT
                        else -> throw IllegalArgumentException()
                    }.value,
                    seconds = time
                )
            )
        }
    }

    // Entries for the last 14 days, oldest first; null where a day has no record
    open suspend fun getActiveTimeList(): List<ActiveTimeInfo?> {
        val today = Date()
        // Thirteen days back plus today makes 14 dates: if today is the 20th, they run from the
        // 7th to the 20th. The largest product, 13 × 86,400,000 = 1,123,200,000, still fits in an
        // Int before it is added to the Long time.
        val startDate = Date(today.time - 13 * 86400000)
        return mutableListOf<ActiveTimeInfo?>().apply {
            repeat(14) {
                val date = Date(startDate.time + it * 86400000)
                val dateString = CustomDateFormat.format(date)
                add(findByDate(dateString))
            }
        }
    }
}
