/*
 * Moves a user's home card and its progress lists between a remote API and the local database, and
 * always runs the API or DAO call on Dispatchers.IO. Read methods mostly wrap their outcome in a
 * result object holding a success flag, the payload and an exception, rather than throwing or
 * returning null. Several columns come back from the DAO as JSON strings, which are decoded with
 * the shared parser. updateUserHomeCard reads the saved card through getSavedObveRio, copies its
 * locally kept fields into the incoming card, and saves it with setObveRio, so it writes only when
 * a saved card already exists.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.LessonIdStatus
import com.jalnelia.mangolingo.data.LessonIdStatusList
import com.jalnelia.mangolingo.data.PracticeStatus
import com.jalnelia.mangolingo.data.TopicStatus
import com.jalnelia.mangolingo.data.WrongProblemInfoList
import com.jalnelia.mangolingo.data.parser
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.ObveRioDao
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.db.UserHomeCard
import com.jalnelia.mangolingo.db.UserLevel
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.UserHomeCardApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObveRioRepository(context: Context) {

    /**
     * Obtained once in init from the shared database, and used by every local read and write
     * below.
     */
    private val obveRioDao: ObveRioDao

    init {
        obveRioDao = CardyDB.getDatabase(context).obveRioDao()
    }

    suspend fun getObveRioFromServer(user: User?): UserHomeCardResult {
        val response = withContext(Dispatchers.IO) {
            UserHomeCardApi.getInfo(user)
        }

        // A call that reports success but has no result body still counts as a failure and yields
        // ApiNoResponseException.
        if (!response.success || response.result == null) return UserHomeCardResult(false, null, false, ApiNoResponseException())

        // The server's refreshed flag is passed through unchanged; the saved-card path always
        // reports false for it.
        return UserHomeCardResult(true, response.result!!.userHomeCard, response.result!!.refreshed, null)
    }

    /**
     * Unlike getObveRioFromServer, this returns the API's own result type without wrapping or
     * checking it.
     */
    suspend fun forceRefresh(user: User): UserHomeCardInfoResult =
            withContext(Dispatchers.IO) {
                UserHomeCardApi.refreshForce(user)
            }

    suspend fun setObveRio(userHomeCard: UserHomeCard) {
        withContext(Dispatchers.IO) {
            obveRioDao.setObveRio(userHomeCard)
        }
    }

    suspend fun getSavedObveRio(user: User?): UserHomeCardResult {
        // Rejects both a null user and a null or empty id, so the non-null assertion below runs
        // only when an id is present.
        if (user?.id.isNullOrEmpty()) return UserHomeCardResult(false, null, false, InvalidUserException())

        val card = withContext(Dispatchers.IO) {
            obveRioDao.getObveRio(user!!.id)
        }
        // A missing row becomes a failed result carrying DBNoDataException, not a successful empty
        // one.
        if (card != null) {
            return UserHomeCardResult(true, card, false, null)
        } else {
            return UserHomeCardResult(false, null, false, DBNoDataException())
        }
    }

    /**
     * If the user is invalid or no card is saved, nothing is written and updatedHomeCard is
     * dropped without any signal to the caller.
     */
    suspend fun updateUserHomeCard(user: User?, updatedHomeCard: UserHomeCard, userLevel: UserLevel?) {
        val saved = getSavedObveRio(user)
        val savedHomeCard = saved.result as UserHomeCard?

        if (saved.success && savedHomeCard != null) {
            // The incoming card's status lists and caches are overwritten with the saved ones, so
            // local progress survives a card fetched from the server.
            updatedHomeCard.run {
                userTopicStatusList = savedHomeCard.userTopicStatusList
                practiceStatusList = savedHomeCard.practiceStatusList
                visitedWrongProblemList = savedHomeCard.visitedWrongProblemList
                lessonIdStatusCache = savedHomeCard.lessonIdStatusCache
                failedLessonIdStatusListCache = savedHomeCard.failedLessonIdStatusListCache
                checkUpTestStatusCache = savedHomeCard.checkUpTestStatusCache
                initTestStatusCache = savedHomeCard.initTestStatusCache

                // Replace the cached lesson statuses when a lesson is missing from the cache
                if (lessonIdStatusCache != null) {
                    val cachedList = lessonIdStatusCache!!.list.toMutableList()
                    var needToUpdate = false
                    // The cache is replaced when any incoming lesson id is missing from it. For
                    // example, incoming lessons 1, 2, 3 against cached 1, 2 replace the cache with
                    // all three. Cached ids absent from the incoming list never trigger a replace,
                    // and a null cache stays null.
                    this.lessonIdStatusList.list.forEach { item ->
                        if (!cachedList.any {
                                    it.lessonId == item.lessonId
                                }) {
                            needToUpdate = true
                        }
                    }
                    if (needToUpdate) {
                        lessonIdStatusCache = LessonIdStatusList(this.lessonIdStatusList.list)
                    }
                }
            }

            // When a level is given, practice statuses are rebuilt from it, overriding the saved
            // list copied just above.
            userLevel?.let {
                val partPointList = it.partPointList

                if (partPointList.size > 1) {
                    // Sorts the caller's list in place by its first element. For example,
                    // [(2,b),(1,a)] yields statuses built from a, then b.
                    partPointList.sortBy { it.first }
                }

                val practiceStatusList = partPointList.map {
                    PracticeStatus(it.second)
                }
                updatedHomeCard.practiceStatusList = practiceStatusList.toList()
            }
            // Runs only inside the saved-card branch, so the first card for a user has to be
            // stored through setObveRio directly.
            setObveRio(updatedHomeCard)
        }
    }

    suspend fun getPracticeStatusList(user: User?): PracticeStatusListResult {
        // Only a null user is rejected here; an empty id still goes to the DAO, unlike the id
        // checks in getSavedObveRio.
        if (user == null) return PracticeStatusListResult(false, null, InvalidUserException())

        val practiceStatusListString = withContext(Dispatchers.IO) {
            obveRioDao.getPracticeStatusList(user.id)
        }
        if (practiceStatusListString != null) {
            // The DAO returns a JSON string, and the TypeToken carries the generic element type
            // that a plain class argument can't express.
            val list: List<PracticeStatus> = parser.fromJson(practiceStatusListString,
                    object : TypeToken<List<PracticeStatus>>() {}.type)
            return PracticeStatusListResult(true, list, null)
        } else {
            return PracticeStatusListResult(false, null, DBNoDataException())
        }
    }

    suspend fun getUserTopicStatusList(user: User?): UserTopicStatusListResult {
        if (user == null) return UserTopicStatusListResult(false, null, InvalidUserException())

        val userTopicStatusList = withContext(Dispatchers.IO) {
            obveRioDao.getUserTopicStatusList(user.id)
        }
        if (userTopicStatusList != null) {
            val list: List<TopicStatus> = parser.fromJson(userTopicStatusList,
                    object : TypeToken<List<TopicStatus>>() {}.type)
            return UserTopicStatusListResult(true, list, null)
        } else {
            return UserTopicStatusListResult(false, null, DBNoDataException())
        }
    }

    suspend fun getWrongProblemList(user: User?): WrongProblemListResult {
        if (user?.id.isNullOrEmpty()) return WrongProblemListResult(false, null, InvalidUserException())

        val wrongProblemListString = withContext(Dispatchers.IO) {
            obveRioDao.getWrongProblemList(user!!.id)
        }
        if (wrongProblemListString != null) {
            // Stored as a wrapper object rather than a bare array; only each entry's problemId is
            // kept in the returned list.
            val list: WrongProblemInfoList = parser.fromJson(wrongProblemListString, WrongProblemInfoList::class.java)
            val problemList = mutableListOf<Int>()
            list.list.forEach {
                problemList.add(it.problemId)
            }
            return WrongProblemListResult(true, problemList, null)
        } else {
            return WrongProblemListResult(false, null, DBNoDataException())
        }
    }

    suspend fun getVisitedWrongProblemList(user: User?): VisitedWrongProblemListResult {
        if (user?.id.isNullOrEmpty()) return VisitedWrongProblemListResult(false, null, InvalidUserException())

        val visitedWrongProblemListString = withContext(Dispatchers.IO) {
            obveRioDao.getVisitedWrongProblemList(user!!.id)
        }
        if (visitedWrongProblemListString != null) {
            // Stored as a plain JSON array of ints, so it decodes straight to List<Int>.
            val list: List<Int> = parser.fromJson(visitedWrongProblemListString, object : TypeToken<List<Int>>() {}.type)
            return VisitedWrongProblemListResult(true, list, null)
        } else {
            return VisitedWrongProblemListResult(false, null, DBNoDataException())
        }
    }

    suspend fun getCheckUpTestStatus(user: User?): CheckUpTestStatusResult {
        if (user == null) return CheckUpTestStatusResult(false, null, InvalidUserException())

        // The DAO already returns this value in usable form, so no JSON decoding happens here.
        val checkUpTestStatus = withContext(Dispatchers.IO) {
            obveRioDao.getCheckUpTestStatus(user.id)
        }
        if (checkUpTestStatus != null) {
            return CheckUpTestStatusResult(true, checkUpTestStatus, null)
        } else {
            return CheckUpTestStatusResult(false, null, DBNoDataException())
        }
    }

    suspend fun getInitTestStatus(user: User?): InitTestStatusResult {
        if (user == null) return InitTestStatusResult(false, null, InvalidUserException())

        val initTestStatus = withContext(Dispatchers.IO) {
            obveRioDao.getInitTestStatus(user.id)
        }
        if (initTestStatus != null) {
            return InitTestStatusResult(true, initTestStatus, null)
        } else {
            return InitTestStatusResult(false, null, DBNoDataException())
        }
    }

    suspend fun getLessonIdStatusList(user: User?): LessonIdStatusListResult {
        if (user?.id.isNullOrEmpty()) return LessonIdStatusListResult(false, null, InvalidUserException())

        val lessonIdStatusListString = withContext(Dispatchers.IO) {
            // Lesson statuses come back as a JSON array and are decoded like the practice list
            // above.
            obveRioDao.getLessonIdStatusList(user!!.id)
        }

        if (lessonIdStatusListString != null) {
            val list: List<LessonIdStatus> = parser.fromJson(lessonIdStatusListString,
                    object : TypeToken<List<LessonIdStatus>>() {}.type)
            return LessonIdStatusListResult(true, list, null)
        } else {
            return LessonIdStatusListResult(false, null, DBNoDataException())
        }
    }

    suspend fun getFailedLessonIdStatusList(user: User?): FailedLessonIdStatusResult {
        if (user?.id.isNullOrEmpty()) return FailedLessonIdStatusResult(false, null, InvalidUserException())

        val failedLessonIdStatusList = withContext(Dispatchers.IO) {
            obveRioDao.getFailedLessonIdStatusList(user!!.id)
        }

        if (failedLessonIdStatusList != null) {
            // Returned as the DAO gives it, without parsing.
            return FailedLessonIdStatusResult(true, failedLessonIdStatusList, null)
        } else {
            return FailedLessonIdStatusResult(false, null, DBNoDataException())
        }
    }

    /**
     * Returns the DAO's Int unchanged; it takes a non-null user and does no id check before the
     * call.
     */
    suspend fun resetVisitedWrongProblemList(user: User): Int {
        return withContext(Dispatchers.IO) {
            obveRioDao.resetVisitedWrongProblemList(user.id)
        }
    }
}
