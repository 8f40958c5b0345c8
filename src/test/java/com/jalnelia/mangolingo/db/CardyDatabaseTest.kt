/*
 * Robolectric tests that get a database from CardyDatabaseFactory before each test, drive one DAO
 * per test inside runBlocking, and close the database after it. They check which inserts take the
 * place of an earlier row with the same key, how rows are marked read or deleted, and that list
 * columns come back as stored. The last test leaves the database alone and checks that AlarmPref
 * keeps and clears its keys.
 */
package com.jalnelia.mangolingo.db

import android.app.Application
import app.db.CardyDatabaseFactory
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.table.AlarmTable
import com.jalnelia.mangolingo.data.table.BookmarkTable
import com.jalnelia.mangolingo.data.table.LearningResultTable
import com.jalnelia.mangolingo.data.table.ProceedingLessonTable
import com.jalnelia.mangolingo.data.table.user.UserTable
import com.jalnelia.mangolingo.data.table.user.UserThemeTable
import com.jalnelia.mangolingo.prefs.alarm.AlarmPref
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardyDatabaseTest {
    /**
     * Set again in open before every test, so no test gets another test's instance.
     */
    private lateinit var db: CardyDatabaseDef

    @Before
    fun open() {
        db = CardyDatabaseFactory.build(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() = db.close()

    @Test
    fun saveUserReplacesTheSignedInUser() = runBlocking {
        val dao = db.userDao()
        dao.saveUser(UserTable("u1", "first", "t1"))
        // The second save must take the place of the first: getUser then answers with u2 alone.
        dao.saveUser(UserTable("u2", "second", "t2"))
        // updateEmail finds its row by the id u2, so it has to run after the second save to hit
        // the current user.
        dao.updateEmail(UserEmail("u2", "u2@mail.test"))
        val user = dao.getUser()!!
        assertEquals("u2", user.id)
        assertEquals("u2@mail.test", user.email)
    }

    @Test
    fun alarmsAreStoredAndMarkedRead() = runBlocking {
        val dao = db.alarmDao()
        dao.insert(AlarmTable(type = AlarmType.TYPE_VISIT_BOOKMARK, insertedAt = "2024-01-01 10:00:00", title = "t"))
        // Neither row gets a state, so the check below shows markAllAsReadAlarm reaches every row.
        // The rows go in with insertion order and insertedAt order the same, so the list check
        // holds under either ordering.
        dao.insert(AlarmTable(type = AlarmType.TYPE_VISIT_PRACTICE, insertedAt = "2024-01-02 10:00:00"))
        dao.markAllAsReadAlarm()
        val all = dao.getAll()
        assertEquals(listOf(AlarmType.TYPE_VISIT_BOOKMARK, AlarmType.TYPE_VISIT_PRACTICE), all.map { it.type })
        assertTrue(all.all { it.state == AlarmState.READ })
    }

    @Test
    fun bookmarksReplaceOnSameIdAndRemoveNotInDropsTheRest() = runBlocking {
        val dao = db.bookmarkDao()
        dao.insertBookmarks(listOf(BookmarkTable(1, "2024-01-01", "word", 10, "{}", ""), BookmarkTable(2, "2024-01-02", "pattern", 20, "{}", "")))
        // Same bookmark id 1 with itemId 11: the row is replaced rather than the insert failing or
        // adding a second row.
        dao.insertBookmarks(listOf(BookmarkTable(1, "2024-01-03", "word", 11, "{}", "")))
        assertEquals(11, dao.findBookmarkById(1)!!.itemId)
        // Keeps only bookmark 1 and drops bookmark 2, which is not in the list.
        dao.removeNotIn(listOf(1))
        assertEquals(listOf(1), dao.getAllBookmarks().map { it.bookmarkId })
    }

    @Test
    fun proceedingLessonKeepsOneRowPerTypeAndItem() = runBlocking {
        val dao = db.proceedingLessonDao()
        dao.insert(ProceedingLessonTable(1, ProceedingLessonType.Lesson, 7, "old"))
        // Same round, type and item 7, so "new" takes the place of "old" and one row is left.
        dao.insert(ProceedingLessonTable(1, ProceedingLessonType.Lesson, 7, "new"))
        assertEquals("new", dao.getItemType(ProceedingLessonType.Lesson, 7, 1))
        assertEquals(listOf("new"), dao.getAllLessonIds())
        // With the one row of item 7 in round 1, countLessons(1) gives 7, not a row count of 1.
        assertEquals(7, dao.countLessons(1))
        dao.deleteAll()
        // After deleteAll the same key reads as not completed.
        assertFalse(dao.isCompleted(ProceedingLessonType.Lesson, 7, 1))
        // DBRepository.prepare reads a round without rows as lesson 0
        val lessonId: Int = dao.countLessons(1) ?: 0
        assertEquals(0, lessonId)
    }

    @Test
    fun learningResultRoundTripsItsLists() = runBlocking {
        val dao = db.learningResultDao()
        val pattern = PatternInfo(id = 3, displayString = "p", markdown = null, usage = null)
        // patternList must survive being written and read back; only the pattern ids are compared
        // below.
        dao.insert(LearningResultTable(round = 2, lessonType = LessonType.Normal.GetFamiliar, lessonId = 5, activeTime = 60L, patternList = listOf(pattern), score = 80))
        val found = dao.findResult(2, 5, LessonType.Normal.GetFamiliar)!!
        assertEquals(listOf(3), found.patternList.map { it.id })
        assertEquals(80, found.score)
        // Same round and lessonId but another lessonType finds nothing, so the type is part of the
        // lookup key.
        assertNull(dao.findResult(2, 5, LessonType.Normal.SayOutLoud))
    }

    @Test
    fun theLatestResultOfARoundIsTheLastStored() = runBlocking {
        val dao = db.learningResultDao()
        dao.insert(LearningResultTable(round = 2, lessonType = LessonType.Normal.GetFamiliar, lessonId = 3, activeTime = 60L))
        // Lesson 3 goes in before lesson 5. The later insert and the higher lessonId are the same
        // row, so 5 holds under either ordering.
        dao.insert(LearningResultTable(round = 2, lessonType = LessonType.Normal.GetFamiliar, lessonId = 5, activeTime = 60L))
        assertEquals(5, dao.findLatestResult(2, LessonType.Normal.GetFamiliar)!!.lessonId)
    }

    @Test
    fun userThemeInsertReplacesTheRowOfTheSameId() = runBlocking {
        val dao = db.userThemeDao()
        dao.insert(UserThemeTable(1, 3, 4))
        // Same id 1. Equality of the whole row shows the null third value also overwrote the
        // stored 4.
        dao.insert(UserThemeTable(1, 5, null))
        assertEquals(UserThemeTable(1, 5, null), dao.getUserTheme())
    }

    @Test
    fun alarmPrefKeepsAndClearsItsKeys() {
        val pref = AlarmPref(RuntimeEnvironment.getApplication())
        pref.setReminderAlarmEnabled(true)
        // The counter starts from 0, and the increase returns the new value, 1.
        assertEquals(1, pref.increaseBookmarkAddedSinceLastVisit())
        assertTrue(pref.checkReminderAlarmEnabled())
        // Clears both keys. The flag then reads false and the counter reads 0 again.
        pref.removeAll()
        assertFalse(pref.checkReminderAlarmEnabled())
        assertEquals(0, pref.getBookmarkAddedSinceLastVisit())
    }
}
