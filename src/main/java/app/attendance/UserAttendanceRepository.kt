/*
 * Moves attendance days between a local DAO and a remote API, running every call on
 * Dispatchers.IO. Database rows are copied field by field between UserAttendance and
 * UserAttendanceTable, while server responses go through cache.map. Server calls return a Result
 * that keeps ApiNoResponseException unchanged and wraps other errors in Exception, and a null
 * database read becomes DBNoDataException.
 */
package app.attendance

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.table.user.UserAttendanceTable
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.UserAttendance
import com.jalnelia.mangolingo.db.UserAttendanceDao
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.UserAttendanceApi
import app.mapper.LessonHistoryMapper
import com.jalnelia.mangolingo.data.response.UserAttendanceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserAttendanceRepository(val dao: UserAttendanceDao) : UserAttendanceSource{
    private val cache = LessonHistoryMapper(20)
    override suspend fun saveAttendanceToDB(attendanceList: Array<UserAttendance>){
        withContext(Dispatchers.IO){
            // Each UserAttendance becomes a table row with the same four fields, so an empty array
            // still reaches insertAttendances as an empty array.
            dao.insertAttendances(attendanceList.map { a -> UserAttendanceTable(a.date, a.dayOfWeek, a.streak, a.status) }.toTypedArray())
        }
    }

    override suspend fun saveAttendanceToServer(user: User, status: Int): Result<UserAttendance>{
        return withContext(Dispatchers.IO) {
            try {
                val result = UserAttendanceApi.save(user, status)
                Result.success(cache.map(result))
            }
            catch (e: Throwable){
                // Callers can test for ApiNoResponseException directly, while any other throwable
                // arrives as the cause of a plain Exception.
                Result.failure( if (e is ApiNoResponseException) e else Exception(e))
            }
        }
    }

    override suspend fun getAttendanceListFromDB(): Result<List<UserAttendance>>{
        return withContext(Dispatchers.IO) {
            // A null from the DAO becomes DBNoDataException, but an empty list is still a success.
            dao.getAttendances()?.let {
                Result.success(it.map { a -> UserAttendance(a.date, a.dayOfWeek, a.streak, a.status) })
            } ?: Result.failure(DBNoDataException())
        }
    }

    override suspend fun getAttendanceListFromServer(user: User): Result<List<UserAttendance>> {
        return withContext(Dispatchers.IO) {
            try {
                val quests = UserAttendanceApi.getUserAttendanceList(user)
                // Each item is mapped separately, so the result's order and length match the
                // server reply.
                Result.success(quests.map { cache.map(it) })
            }
            catch (e: Throwable){
                Result.failure( if (e is ApiNoResponseException) e else Exception(e))
            }
        }
    }

    override suspend fun deleteExpiredAttendanceToDB(date: String) {
        withContext(Dispatchers.IO) {
            dao.deleteByDate(date)
        }
    }
}

/** Kind 20: a day of attendance as the server sends it. */
private fun LessonHistoryMapper.map(response: UserAttendanceResponse) =
    UserAttendance(response.date, response.dayOfWeek, response.streak, response.status)
