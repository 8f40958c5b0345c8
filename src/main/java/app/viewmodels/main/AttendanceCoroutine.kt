/*
 * Takes the latest stored attendance record, fetching and caching the list from the server when
 * the database has none. If that record is dated yesterday, it emits true at once. Otherwise it
 * saves attendance to the server and the database, deletes records older than 100 days, and then
 * emits true.
 */
package app.viewmodels.main

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.main.UserAttendanceViewModel
import java.util.Calendar
import util2.DateUtil
import app.util.delay3Seconds
import app.util.isNetworkError
import util2.isRetryFinished
import app.util.resetToDailyCutoff

suspend fun UserAttendanceViewModel.attendance(scope: LiveDataScope<Boolean>) {
    val repo = userAttendanceRepository
    var listResult = repo.getAttendanceListFromDB()
    var tmpAttendance = listResult.getOrNull()?.lastOrNull()
    val user = userRepository.getUser()

    if (tmpAttendance == null) {
        // Retries until isRetryFinished accepts the result, waiting through delay3Seconds after
        // network errors. A finished result with no data leaves tmpAttendance null.
        repoLoadLoop@ while (true) {
            val result = repo.getAttendanceListFromServer(user)
            delay3Seconds(isNetworkError(result))
            if (isRetryFinished(result, null)) {
                listResult = result
                tmpAttendance = result.getOrNull()?.lastOrNull()
                result.getOrNull()?.let { repo.saveAttendanceToDB(*it.toTypedArray()) }
                break@repoLoadLoop
            }
        }
    }

    // Goes back one day from the daily cutoff and formats it with DateUtil, so the check below
    // compares date strings.
    val yesterday = Calendar.getInstance().apply {
        resetToDailyCutoff()
        add(Calendar.DAY_OF_YEAR, -1)
    }.run {
        DateUtil.dateFormat.format(time)
    }

    if (tmpAttendance?.date == yesterday) {
        scope.emit(true)
        return
    }

    repoSaveLoop@ while (true) {
        val result = repo.saveAttendanceToServer(user, 0)
        delay3Seconds(isNetworkError(result))
        // the loop ends on the save result
        if (isRetryFinished(result, null)) {
            result.getOrNull()?.let { repo.saveAttendanceToDB(it) }
            break@repoSaveLoop
        }
    }

    // Goes back 100 days from the daily cutoff; deleteExpiredAttendance receives this as the
    // expiry boundary.
    val past100days = Calendar.getInstance().apply {
        resetToDailyCutoff()
        add(Calendar.DAY_OF_YEAR, -100)
    }.run {
        DateUtil.dateFormat.format(time)
    }

    repo.deleteExpiredAttendance(past100days)
    scope.emit(true)
}
