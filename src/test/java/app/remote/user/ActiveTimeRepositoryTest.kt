/*
 * Checks how ActiveTimeRepository exchanges study time with AppServer. The helper registers a
 * random account, builds a database and inserts one START and one FINISH timestamp, 300 000 ms
 * apart, at hour 12 yesterday. One test uploads that time and reads the day back through
 * ActiveTimeApi. The other first saves a longer time for that day on the server, downloads the
 * list, and reads the local copy. Days are keyed by strings from gmtPlus230DateFormat.
 */
package app.remote.user

import android.app.Application
import app.db.CardyDatabaseFactory
import app.util.Weekday
import app.util.gmtPlus230DateFormat
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.table.ProceedingLessonTimestampTable
import com.jalnelia.mangolingo.db.CardyDatabaseDef
import com.jalnelia.mangolingo.db.TimestampLessonType
import com.jalnelia.mangolingo.db.TimestampType
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.ActiveTimeApi
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveTimeRepositoryTest {

    /** A new account on the server stand-in, and this phone's database holding five minutes of study yesterday from noon. */
    private suspend fun fiveMinutesYesterday(): Triple<User, CardyDatabaseDef, Calendar> {
        AppServer.startForApp()
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val db = CardyDatabaseFactory.build(RuntimeEnvironment.getApplication())
        // Only the day and the hour are changed; minutes, seconds and milliseconds keep the
        // current time's values.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1); set(Calendar.HOUR_OF_DAY, 12) }
        db.proceedingLessonTimestampDao().insert(ProceedingLessonTimestampTable(start.timeInMillis, TimestampLessonType.Unknown, timestampType = TimestampType.START))
        // 300 000 ms after the start, which is the 300 seconds the tests expect.
        db.proceedingLessonTimestampDao().insert(ProceedingLessonTimestampTable(start.timeInMillis + 300_000, TimestampLessonType.Unknown, timestampType = TimestampType.FINISH))
        // The database is returned too, so each test can close it.
        return Triple(User(r.id, r.nickname, r.sessionToken, r.email), db, start)
    }

    // Five minutes of study yesterday are sent as that day's 300 seconds
    @Test
    fun studiedMinutesAreSavedPerDay() = runBlocking {
        val (user, db, start) = fiveMinutesYesterday()

        ActiveTimeRepository(db.proceedingLessonTimestampDao()).saveToServer(user)

        // The start time formatted with gmtPlus230DateFormat is the day key, and it is passed as
        // both ends of the range so that only this day is listed.
        val day = gmtPlus230DateFormat.format(start.timeInMillis)
        assertEquals(listOf(300), ActiveTimeApi.list(user, day, day).map { it.seconds })
        db.close()
    }

    // A day the server counts longer (600 s, studied on another phone) than this phone's 300 s reads the server's time
    @Test
    fun aDayTheServerCountsLongerReadsTheServersTime() = runBlocking {
        val (user, db, start) = fiveMinutesYesterday()
        val day = gmtPlus230DateFormat.format(start.timeInMillis)
        // The ISO weekday number of the start's calendar day; the !! fails the test if
        // fromCalendarDay returns null.
        ActiveTimeApi.save(user, day, Weekday.fromCalendarDay(start.get(Calendar.DAY_OF_WEEK))!!.isoNumber, 600)

        val repository = ActiveTimeRepository(db.proceedingLessonTimestampDao())
        repository.getActiveTimeListFromServer(user)

        // single fails unless exactly one stored entry has this date.
        assertEquals(600, repository.getActiveTimeListFromDB().getOrThrow().single { it.date == day }.seconds)
        db.close()
    }
}
