/*
 * Checks ProceedingLessonRepository, built over the lesson, timestamp and problem cache DAOs of a
 * fresh database for each test. One test saves a lesson with two problem lists and reads it back
 * by lesson id, round and a boolean flag. Another stores START and FINISH timestamps for one
 * lesson part and reads back the elapsed milliseconds.
 */
package app.lesson2

import android.app.Application
import app.db.CardyDatabaseFactory
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.db.CardyDatabaseDef
import com.jalnelia.mangolingo.db.TimestampType
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An interrupted lesson: saved with its problems, it comes back whole for the same round only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProceedingLessonRepositoryTest {
    private lateinit var db: CardyDatabaseDef
    private lateinit var repository: ProceedingLessonRepository

    @Before
    fun open() {
        db = CardyDatabaseFactory.build(RuntimeEnvironment.getApplication())
        repository = ProceedingLessonRepository(db.proceedingLessonDao(), db.proceedingLessonTimestampDao(), db.problemCacheDao())
    }

    @After
    fun close() = db.close()

    /**
     * A minimal problem where only the id varies; the type is "D1" and both JSON objects are
     * empty.
     */
    private fun problem(id: Int) = ProblemInfo(id = id, type = "D1", problemData = JsonObject(), answerData = JsonObject())

    @Test
    fun aSavedLessonComesBackWithItsProblemsForItsRound() = runBlocking {
        val lesson = LessonInfo(id = 10, problems = listOf(problem(1), problem(2)), manualPatternProblems = listOf(problem(3)))
        // Saved for round 4 with the flag false; getLessonData must be given the same three values
        // to find it.
        repository.saveLesson(lesson, 4, false)

        val data = repository.getLessonData(10, 4, false)!!
        assertEquals(10, data.lessonInfo.id)
        // Both problem lists come back in their saved order.
        assertEquals(listOf(1, 2), data.lessonInfo.problems!!.map { it.id })
        assertEquals(listOf(3), data.lessonInfo.manualPatternProblems!!.map { it.id })
        // A lesson that has just been saved reads back with problemIndex -1, before any problem.
        assertEquals(-1, data.problemIndex)
        // Asking for the same lesson id with round 5, or with the flag true, finds nothing.
        assertNull(repository.getLessonData(10, 5, false))
        assertNull(repository.getLessonData(10, 4, true))
    }

    /** A part's learning time is read back for its lesson and round, whose ids differ (lesson 4 in round 2). */
    @Test
    fun aPartsTimeIsReadForItsLessonAndRound() = runBlocking {
        val part = LessonType.Normal.SayOutLoud
        // The two pairs swap lesson and round: (4, 2) spans 4000 − 1000 = 3000 ms and (2, 4) spans
        // 9000 − 5000 = 4000 ms, so a lookup that mixed up the two ids would read 4000.
        repository.saveTimestamp(1_000, part, TimestampType.START, 4, 2)
        repository.saveTimestamp(4_000, part, TimestampType.FINISH, 4, 2)
        repository.saveTimestamp(5_000, part, TimestampType.START, 2, 4)
        repository.saveTimestamp(9_000, part, TimestampType.FINISH, 2, 4)

        assertEquals(3_000L, repository.getLessonTimestamp(part, 4, 2))
        // With 0 as the last argument, insertLessonTimestamp returns the same 3000 ms for this
        // part, lesson and round.
        assertEquals(3_000L, repository.insertLessonTimestamp(part, 4, 2, 0))
    }
}
