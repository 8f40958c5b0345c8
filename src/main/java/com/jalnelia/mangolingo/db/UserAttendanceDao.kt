/*
 * Room access to stored attendance days: it inserts while ignoring duplicate keys, reads all days
 * newest first, and deletes one date or all of them.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.user.UserAttendanceTable

@Dao
interface UserAttendanceDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAttendances(table: Array<UserAttendanceTable>)

    /**
     * Ordering by date text gives newest first only when the dates use a sortable format such as
     * year-month-day.
     */
    @Query("SELECT date, day_of_week, streak FROM user_attendance_table ORDER BY date DESC")
    suspend fun getAttendances(): List<UserAttendanceTable>

    @Query("DELETE FROM user_attendance_table WHERE date = :date")
    suspend fun deleteByDate(date: String)

    @Query("DELETE FROM user_attendance_table")
    suspend fun deleteAll()
}
