/*
 * Keeps per-day lesson activity in sync between the local timestamp table and the remote
 * active-time API. Local START/FINISH rows are grouped by day key with gmtPlus230DateFormat,
 * summed with sumTimestampDurations and uploaded as seconds per day. The download compares each
 * server day with the local sum and, when the server reports more, inserts one filler START/FINISH
 * pair marked sent, so the upload filter skips it. Local reads cover 15 days ending at the daily
 * cutoff.
 */
package app.remote.user

import app.util.Weekday
import app.util.dateFormat
import app.util.gmtPlus230DateFormat
import app.util.resetToDailyCutoff
import app.util.sumTimestampDurations
import com.jalnelia.mangolingo.data.entity.ActiveTimeInfo
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.table.ProceedingLessonTimestampTable
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.ProceedingLessonTimestampDao
import com.jalnelia.mangolingo.db.TimestampLessonType
import com.jalnelia.mangolingo.db.TimestampType
import com.jalnelia.mangolingo.rest.ActiveTimeApi
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlin.math.abs

class ActiveTimeRepository(private val dao: ProceedingLessonTimestampDao) : UserActivityRepository {
    override suspend fun saveToServer(currentUser: User): Unit = withContext(Dispatchers.IO) {
        // The window is [cutoff minus 15 days, cutoff]; anything after the cutoff waits for a
        // later call.
        val todayCal = Calendar.getInstance().apply { resetToDailyCutoff() }
        val endTime = todayCal.timeInMillis
        todayCal.add(Calendar.DAY_OF_YEAR, -15)
        val startTime = todayCal.timeInMillis

        // A null result from the DAO ends the upload silently, just as an empty unsent list does.
        val lessonSavedList =
            dao.getTimestampsInRange(startTime, endTime)?.filter { !it.sent } ?: return@withContext

        if (lessonSavedList.isEmpty()) {
            return@withContext
        }

        // Each day key becomes one request, and the requests run concurrently; awaitAll waits for
        // every day.
        lessonSavedList.groupBy {
            gmtPlus230DateFormat.format(it.timestamp)
        }.map { item ->
            async {
                // Durations are milliseconds: toInt comes before the division, so 90500 ms becomes
                // 90 seconds.
                val seconds = item.value.sumTimestampDurations().toInt() / 1000
                val weekdayOfFinishedDay = Calendar.getInstance().also {
                    it.timeInMillis = gmtPlus230DateFormat.parse(item.key)!!.time
                }.get(Calendar.DAY_OF_WEEK).let { Weekday.fromCalendarDay(it) }!!

                // runCatching keeps one day's API or DAO failure from cancelling the other days;
                // rows are deleted only after that day's save returns.
                runCatching {
                    ActiveTimeApi.save(
                        currentUser,
                        item.key,
                        weekdayOfFinishedDay.isoNumber,
                        seconds
                    )

                    dao.deleteInRange(
                        gmtPlus230DateFormat.parse(item.key)!!.time,
                        startTime + 86400000L - 1L
                    )
                }
            }
        }.awaitAll()
    }

    override suspend fun getActiveTimeListFromServer(user: User) {
        val finalDayOfThisWeek = Calendar.getInstance().also {
            it.add(Calendar.DAY_OF_YEAR, 0)
        }

        val firstDayOfThisWeek = Calendar.getInstance().also {
            it.add(Calendar.DAY_OF_YEAR, -13)
        }

        // Any API exception ends the download without touching the local table.
        val activeTimes = try {
            ActiveTimeApi.list(
                user,
                dateFormat.format(firstDayOfThisWeek.time),
                dateFormat.format(finalDayOfThisWeek.time),
            )
        } catch (e: Exception) {
            return
        }

        activeTimes.forEach activeTime@{
            // The day start and todayEnd bound one 24-hour day: for example, a start of 0 gives an
            // end of 86399999.
            val today = gmtPlus230DateFormat.parse(it.date)!!.time
            val todayEnd = today + 86400000L - 1
            // Despite its name this holds milliseconds, matching sumTimestampDurations.
            val activeTimeSeconds = it.seconds * 1000
            val timestamps =
                dao.getTimestampsInRange(today, todayEnd)

            if (timestamps.isNullOrEmpty()) {
                // With no local rows, the server's whole duration is added one millisecond after
                // the day start.
                addTimestamp(today + 1, today + activeTimeSeconds + 1)
                return@activeTime
            }

            // A positive difference means the server's time exceeds local time; when local is not
            // lower nothing is added.
            val timeDiff = activeTimeSeconds - timestamps.sumTimestampDurations()
            if (timeDiff <= 0L) {
                return@activeTime
            }

            // These start at the day's bounds, so the gap test below fails until both a FINISH and
            // a START have been seen in list order.
            var lastFinishedTimestamp = todayEnd
            var firstStartedTimestamp = today

            timestamps.forEach { timestamp ->
                if (timestamp.timestampType == TimestampType.FINISH) {
                    lastFinishedTimestamp = timestamp.timestamp
                }

                if (timestamp.timestampType == TimestampType.START) {
                    firstStartedTimestamp = timestamp.timestamp
                }

                // The filler fits only if it, plus 2 ms of margin, ends before the next START; for
                // example, a FINISH at 1000, a diff of 500 and a START at 2000 gives 1502, below
                // 2000, so 1001..1501 is added. A return@forEach moves on to the next row.
                if (lastFinishedTimestamp + 2 + abs(timeDiff) >= firstStartedTimestamp) {
                    return@forEach
                }

                addTimestamp(
                    lastFinishedTimestamp + 1,
                    lastFinishedTimestamp + abs(timeDiff) + 1
                )
                return@activeTime
            }

            // If no gap fits, the code tries to append after the first FINISH in list order, as
            // long as the filler ends before todayEnd.
            val lastFinished =
                timestamps.firstOrNull { it.timestampType == TimestampType.FINISH }
            if (lastFinished != null && lastFinished.timestamp + 2 + timeDiff < todayEnd) {
                addTimestamp(
                    lastFinished.timestamp + 1,
                    lastFinished.timestamp + abs(timeDiff) + 1L
                )
                return@activeTime
            }

            val firstStart =
                timestamps.findLast { it.timestampType == TimestampType.START }
            // As a last choice, the filler is placed just before the last START in list order if
            // it stays after the day start; otherwise nothing is added for that day.
            if (firstStart != null && firstStart.timestamp - 2 - timeDiff > today) {
                addTimestamp(
                    firstStart.timestamp - abs(timeDiff) - 1L,
                    firstStart.timestamp - 1
                )
            }
        }
    }

    override suspend fun saveToServerWhenLogout(user: User) {
        // Unsent rows in the window are uploaded first; then everything from the cutoff minus one
        // day onward is sent as that single day.
        saveToServer(user)

        val calendar = Calendar.getInstance().apply { resetToDailyCutoff() }.also {
            it.add(Calendar.DAY_OF_YEAR, -1)
        }

        // The upper bound Long.MAX_VALUE includes rows after the current cutoff; a null result
        // skips the final save, and an API failure here propagates to the caller.
        val timestamps =
            dao.getTimestampsInRange(
                calendar.timeInMillis,
                Long.MAX_VALUE
            ) ?: return

        val weekdayOfFinishedDay =
            calendar.get(Calendar.DAY_OF_WEEK).let { Weekday.fromCalendarDay(it) }!!
        ActiveTimeApi.save(
            user,
            gmtPlus230DateFormat.format(calendar.time),
            weekdayOfFinishedDay.isoNumber,
            ((timestamps.sumTimestampDurations() / 1000L).toInt())
        )
    }

    override suspend fun getActiveTimeListFromDB(): Result<List<ActiveTimeInfo>> {
        val todayCal = Calendar.getInstance().apply { resetToDailyCutoff() }
        val endTime = todayCal.timeInMillis
        todayCal.add(Calendar.DAY_OF_YEAR, -15)
        val startTime = todayCal.timeInMillis

        // An empty table yields an empty successful list; only a null DAO result becomes
        // DBNoDataException.
        val activeTimes = dao.getTimestampsInRange(startTime, endTime)
            ?.groupBy {
                gmtPlus230DateFormat.format(it.timestamp)
            }?.map { map ->
                val sum = map.value.sumTimestampDurations()

                val day = Calendar.getInstance().also {
                    it.timeInMillis = gmtPlus230DateFormat.parse(map.key)!!.time
                }.get(Calendar.DAY_OF_WEEK).let { Weekday.fromCalendarDay(it) }!!

                // Seconds and the raw millisecond sum are both passed, and the flag is false for
                // every locally built entry.
                ActiveTimeInfo(
                    map.key,
                    day.isoNumber,
                    sum.toInt() / 1000,
                    false,
                    sum.toInt()
                )
            } ?: return Result.failure(DBNoDataException())

        return Result.success(activeTimes)
    }

    /**
     * Only deletes local timestamps older than activeTime; nothing is written.
     */
    override suspend fun saveActiveTime(activeTime: Long) {
        dao.deleteBefore(activeTime)
    }

    /**
     * Reversed bounds are swapped and equal bounds give a zero-length pair, so START never comes
     * after FINISH.
     */
    private suspend fun addTimestamp(startTime: Long, endTime: Long) {
        dao.insert(
            ProceedingLessonTimestampTable(
                timestamp = startTime.takeIf { it <= endTime } ?: endTime,
                type = TimestampLessonType.Unknown,
                timestampType = TimestampType.START,
                sent = true
            )
        )

        dao.insert(
            ProceedingLessonTimestampTable(
                timestamp = endTime.takeIf { startTime < it } ?: startTime,
                type = TimestampLessonType.Unknown,
                timestampType = TimestampType.FINISH,
                sent = true
            )
        )
    }
}
