/*
 * Contract for reading and writing attendance days locally and on a server; reads and server saves
 * report their outcome through Result, while local writes return nothing.
 */
package app.attendance

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.UserAttendance

interface UserAttendanceSource {
    suspend fun saveAttendanceToDB(attendanceList: Array<UserAttendance>)
    suspend fun saveAttendanceToServer(user: User, status: Int): Result<UserAttendance>
    suspend fun getAttendanceListFromDB(): Result<List<UserAttendance>>
    suspend fun getAttendanceListFromServer(user: User): Result<List<UserAttendance>>
    suspend fun deleteExpiredAttendanceToDB(date: String)
}
