/*
 * Marks the current user's attendance on the server when the first locally stored attendance
 * record is missing or has status 0, then caches the server's reply in the local DB. The save is
 * repeated in a loop until isRetryDone(null) reports completion.
 */
package lesson.finish

import app.attendance.UserAttendanceSource
import app.user.UserRepository
import app.util.delay3Seconds
import app.util.isNetworkError
import util2.isRetryDone

class AttendanceStateUpdater(
    val userRepository: UserRepository,
    val userAttendanceRepository: UserAttendanceSource
) {

    suspend fun updateState() {
        val attendanceState = userAttendanceRepository.getAttendanceListFromDB().getOrNull()?.firstOrNull()

        when {
            // A failed DB read or an empty list also counts as status null here, while any nonzero
            // status skips the server call entirely.
            attendanceState?.status == null || attendanceState.status == 0 -> {
                val currentUser = userRepository.getUser()
                while (true) {
                    val statusUpdatedData = userAttendanceRepository.saveAttendanceToServer(currentUser, 1)
                    statusUpdatedData.isNetworkError().delay3Seconds() // 네트워크가 연결될때까지 로직
                    if (statusUpdatedData.isRetryDone(null)) {
                        // If the final result holds no value, nothing is stored, but the loop
                        // still ends.
                        statusUpdatedData.getOrNull()?.let { userAttendanceRepository.saveAttendanceToDB(arrayOf(it)) }
                        break
                    }
                }
            }
            else -> {}
        }
    }
}
