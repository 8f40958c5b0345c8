package app.welbevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.analytics.WelbeVelMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.ConditionalPushDao
import com.jalnelia.mangolingo.db.ProceedingLessonDao
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelDao
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.prefs.TopicPref
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.WelbeVelApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subscription.SubscribeView

/**
 * Keeps board entries of WelbeVelData through welbeVelDao, converting rows with mapper and mostly
 * running on Dispatchers.IO, while save and sendBoard also call WelbeVelApi and return errors as
 * Result values.
 */
class WelbeVelRepository(
    proceedingLessonDao: ProceedingLessonDao,
    private val welbeVelDao: WelbeVelDao,
    visitPref: VisitPref,
    pushDateDao: ConditionalPushDao,
    private val userDataCache: SubscribeView,
    topicPref: TopicPref
) : WelbeVelRepository2 {
    /**
     * Converts DAO rows to WelbeVelData and back, and every read and write in this class passes
     * through it.
     */
    private val mapper = WelbeVelMapper()

    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            welbeVelDao.deleteAllStudyBoards()
        }
    }

    /**
     * The LiveData map runs again on each DAO emission, and a null list stays null rather than
     * becoming empty.
     */
    override fun observeBoard(levelId: Int): LiveData<List<WelbeVelData>?> {
        return welbeVelDao.observeRoundBoards(levelId)
            .map { list -> list?.map { mapper.toWelbeVelData(it) } }
    }

    /**
     * A null DAO result becomes an empty list, so sendBoard can compare its before and after lists
     * directly.
     */
    override suspend fun loadBoard(levelId: Int): List<WelbeVelData> {
        return withContext(Dispatchers.IO) {
            welbeVelDao.getRoundBoards(levelId)?.map { mapper.toWelbeVelData(it) } ?: emptyList()
        }
    }

    override suspend fun delete(levelId: Int) {
        welbeVelDao.deleteWelbeVel(levelId)
    }

    override suspend fun saveAll(list: List<WelbeVelData>) {
        withContext(Dispatchers.IO) {
            welbeVelDao.insertStudyBoards(*list.map { mapper.toWelbeVelDataTable(it) }.toTypedArray())
        }
    }

    override suspend fun saveOne(data: WelbeVelData) {
        withContext(Dispatchers.IO) {
            welbeVelDao.insertWelbeVel(mapper.toWelbeVelDataTable(data))
        }
    }

    /**
     * Returns null when the DAO returns null, unlike loadBoard and loadRemote, which return an
     * empty list instead.
     */
    override suspend fun loadCached(id: Int): List<WelbeVelData>? {
        return withContext(Dispatchers.IO) {
            welbeVelDao.getRoundBoardsByType(WelbeVelType.CompleteLessonReviewPart, id)
                ?.map { mapper.toWelbeVelData(it) }
        }
    }

    /**
     * Reads local rows of type CompleteExtraTraining, and no network call is made here.
     */
    override suspend fun loadRemote(id: Int): List<WelbeVelData> {
        return withContext(Dispatchers.IO) {
            welbeVelDao.getRoundBoardsByType(WelbeVelType.CompleteExtraTraining, id)
                ?.map { mapper.toWelbeVelData(it) } ?: emptyList()
        }
    }

    /**
     * On success the value from WelbeVelApi.check is returned. An ApiNoResponseException stays as
     * the original failure, and any other error is wrapped in a new Exception.
     */
    override suspend fun save(user: User, levelId: Int): Result<Int> {
        return withContext(Dispatchers.IO) {
            runCatching {
                WelbeVelApi.check(user, levelId)
            }.onFailure {
                if (it !is ApiNoResponseException) {
                    return@withContext Result.failure(Exception(it))
                }
            }
        }
    }

    /**
     * Takes a board snapshot, inserts data and takes another, and only a changed board is reported
     * to the server. For example, an after-list with one checked normal item, one fallback item
     * and one unchecked normal item gives complete 1, added 1 and total 3, which are sent.
     */
    override suspend fun sendBoard(data: WelbeVelData, user: User, levelId: Int): Result<Void?> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val beforeList = loadBoard(levelId) ?: emptyList()
                saveOne(data)
                val afterList = loadBoard(levelId) ?: emptyList()
                // If the insert leaves the board unchanged, success is returned without contacting
                // the server.
                if (beforeList == afterList) return@withContext Result.success(null)

                val completeCount = afterList.count { it.checked && !it.type.isFallback }
                val addedCount = afterList.count { it.type.isFallback }
                val total = afterList.count()

                // A board with nothing checked and no fallback items is not reported.
                if (total == 0 || completeCount + addedCount == 0) return@withContext Result.success(null)

                // Report the unexpected single-completed-item state to Crashlytics.
                if (total == 1 && completeCount == 1 && addedCount == 0) {
                    // Wrapped on its own so that an error from Crashlytics cannot turn the send
                    // into a failure.
                    runCatching {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        // The keys record each list's item types, showing what the board held
                        // before and after the insert.
                        crashlytics.setCustomKey("oldList", beforeList.joinToString(",") { it.type.toString() })
                        crashlytics.setCustomKey("newList", afterList.joinToString(",") { it.type.toString() })
                        FirebaseCrashlytics.getInstance().recordException(java.lang.Exception("complete/added/total is 1/0/1"))
                    }
                }

                withContext(Dispatchers.IO) {
                    saveWelbeVelJob(
                        user = user, completeCount = completeCount,
                        addedCount = addedCount, total = total
                    )
                }
                Result.success(null)
            }.getOrElse {
                if (it !is ApiNoResponseException) {
                    Result.failure(Exception(it))
                } else Result.failure(it)
            }
        }
    }

    /** Reports the board's complete/added/total counts to the server (study_board/save). */
    private suspend fun saveWelbeVelJob(user: User, completeCount: Int, addedCount: Int, total: Int) =
        WelbeVelApi.save(user, completeCount, addedCount, total)
}
