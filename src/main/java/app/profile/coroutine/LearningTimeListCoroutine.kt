/*
 * Loads stored active-time records and turns them into a fixed 14-day series, emitting it once, or
 * emitting null if the load does not succeed. Each day is looked up by its formatted date string,
 * so a stored date must match that format exactly to be found.
 */
package app.profile.coroutine

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.data.entity.ActiveTimeInfo
import com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel
import app.util.gmtPlus230DateFormat
import app.util.resetToDailyCutoff
import java.util.Calendar
import app.util.onSuccess

class LearningTimeListCoroutine (private val viewModel : ActiveTimeViewModel) {
    suspend fun collect(
        collector: LiveDataScope<List<ActiveTimeInfo?>?>
    ) {
        var result = viewModel.activeTimeRepository.getActiveTimeListFromDB()
        if (!result.onSuccess(null)) {
            collector.emit(null)
            return
        }
        val activeTimeInfos : List<ActiveTimeInfo?>? = result.getOrNull()
        val calendar = Calendar.getInstance()
        calendar.resetToDailyCutoff()
        // The calendar starts 15 days before the cutoff day and gains one day before each read, so
        // the loop covers days -14 to -1. A cutoff on the 20th yields the 6th through the 19th.
        calendar.add(Calendar.DAY_OF_YEAR, - 15)
        // One entry per day; days without a record get an empty entry
        val timeList = mutableListOf<ActiveTimeInfo?>()
        for (i in 0 until 14) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val date = gmtPlus230DateFormat.format(calendar.time)
            // The first matching record wins. A day with no record gets a new entry holding only
            // its date and its Calendar.DAY_OF_WEEK value.
            timeList.add(
                activeTimeInfos?.find { it?.date == date } ?: ActiveTimeInfo(
                    date = date,
                    dayOfWeek = calendar.get(
                        Calendar.DAY_OF_WEEK
                    )
                )
            )
        }
        collector.emit(timeList)
    }
}
