/*
 * Exposes local WelbeVel records and two remote WelbeVel calls as suspend functions, each of which
 * switches to Dispatchers.IO before touching the DAO or WelbeVelApi. The typed getters filter
 * stored rows by one WelbeVelType, while the other local methods list, upsert, clear or
 * batch-write rows. The check and save methods go to WelbeVelApi rather than the database. The DAO
 * comes from CardyDB.getInstance once, when the repository is built.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.WelbeVelDao
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.rest.WelbeVelApi
import com.jalnelia.mangolingo.utils.TextViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class WelbeVelRepository(context: Context) {

    suspend fun getCompleteReviewWrongAnswerTrace(): List<WelbeVelData> =
        withContext(Dispatchers.IO) {
            welbeVelDao.getByType(WelbeVelType.CompleteReviewWrongAnswer)
        }

    suspend fun getWelbeVelList(): List<WelbeVelData> =
        withContext(Dispatchers.IO) {
            welbeVelDao.getAll()
        }


    suspend fun upsertWelbeVelData(data: WelbeVelData): Unit =
        withContext(Dispatchers.IO) {
            welbeVelDao.upsert(data)
        }


    /**
     * This is a remote call, not a database read; it is still wrapped in IO so a blocking network
     * call stays off the caller's thread.
     */
    suspend fun check(user: User, learningId: Int):WelbeVelCheckResult  =
        withContext(Dispatchers.IO) {
            WelbeVelApi.check(user, learningId)
        }


    suspend fun save(user: User, learningId: Int, testScore: Int, comboCount: Int): RepositoryResult< Void?> =
        withContext(Dispatchers.IO) {
            WelbeVelApi.save(user, learningId, testScore, comboCount)
        }


    suspend fun deleteAll(): Unit =
        withContext(Dispatchers.IO) {
            welbeVelDao.deleteAll()
        }

    /**
     * This is declared below the methods but is set at construction, before any method can run, so
     * every method sees a ready DAO.
     */
    val welbeVelDao: WelbeVelDao = CardyDB.getInstance(context).welbeVelDao()

    suspend fun getAchieve10CombosData(): List<WelbeVelData> =
        withContext(Dispatchers.IO) {
            welbeVelDao.getByType(WelbeVelType.Achieve10Combos)
        }

    suspend fun getAchieveMedalTrace(): List<WelbeVelData> =
        withContext(Dispatchers.IO) {
            welbeVelDao.getByType(WelbeVelType.AchieveMedal)
        }

    suspend fun getAdd5BookmarksTrace(): List<WelbeVelData> =
        withContext(Dispatchers.IO) {
            welbeVelDao.getByType(WelbeVelType.Add5Bookmarks)
        }

    suspend fun getCompletePracticeTrace(): List<WelbeVelData> =
        withContext(Dispatchers.IO) {
            welbeVelDao.getByType(WelbeVelType.CompletePractice)
        }

    suspend fun getHighScorePracticeTrace(): List<WelbeVelData> =
        withContext(Dispatchers.IO) {
            welbeVelDao.getByType(WelbeVelType.HighScorePractice)
        }

    suspend fun getRevisitLessonData(): List<WelbeVelData> =
        withContext(Dispatchers.IO) {
            // Unlike the other typed getters, this calls queryByType instead of getByType.
            welbeVelDao.queryByType(WelbeVelType.CompleteRevisitLesson)
        }

    suspend fun getSubTopicTrace(): List<WelbeVelData> =
        withContext(Dispatchers.IO) {
            welbeVelDao.getByType(WelbeVelType.CompleteSubtopic)
        }

    suspend fun makeWelbeVel(studyBoards: List<WelbeVelData>): Unit =
        withContext(Dispatchers.IO) {
            // add on DAY_OF_YEAR rolls the year as needed, so January 1 becomes December 31 of the
            // year before.
            val yesterday = today().apply { add(Calendar.DAY_OF_YEAR, -1) }
            // The spread turns the list into varargs; an empty list passes no records.
            welbeVelDao.makeWelbeVel(yesterday, *studyBoards.toTypedArray())
        }

    /**
     * Each call builds a new Calendar, so the add in makeWelbeVel changes only its own copy.
     */
    private fun today(): Calendar = Calendar.getInstance().also { TextViewUtils.resetTime(it) }


}
