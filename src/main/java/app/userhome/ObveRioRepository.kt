/*
 * Serves home cards from two places: three fetch methods call UserHomeCardApi on the IO dispatcher
 * and turn the response's userHomeCard into a Result, while getCardById, saveCard, the delete
 * methods and getCardCount go through obveRioDao. getCardById and getAllCards take the signed-in
 * user from remoteDataSource, and the other fetches take it as an argument. saveCard and
 * toUserHomeCard map between a card and its table row in both directions.
 */
package app.userhome

import app.datasource.UserDataSource
import app.user.AccountExistsState
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.table.user.UserHomeCardTable
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.ObveRioDao
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.UserHomeCardApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObveRioRepository(
    private val remoteDataSource: UserDataSource,
    private val obveRioDao: ObveRioDao
) : UserHomeCardRepository {

    /**
     * A null count from the DAO is reported as 0.
     */
    override suspend fun getCardCount(): Int {
        return withContext(Dispatchers.IO) {
            obveRioDao.count() ?: 0
        }
    }

    /**
     * Calls getInfo for the given user, and a null response becomes an ApiNoResponseException
     * failure, so a success always carries the response's card.
     */
    override suspend fun getUserCards(user: User): Result<UserHomeCard> {
        return withContext(Dispatchers.IO) {
            try {
                UserHomeCardApi.getInfo(user)
                    ?.let {
                        val userHomeCard = it.userHomeCard
                        Result.success(userHomeCard)
                    } ?: Result.failure(ApiNoResponseException())
            } catch (e: Exception) {
                // The caught exception is wrapped, so callers get it as the cause; getAllCards and
                // syncUserCards pass theirs through unwrapped.
                Result.failure(Exception(e))
            }
        }
    }

    /**
     * Reads local storage only, and the interface calls this parameter id, but it is used as a
     * round. The user is read before switching to IO, and a null user or a null or empty id fails
     * with AccountExistsState without touching the DAO.
     */
    override suspend fun getCardById(round: Int): Result<UserHomeCard> {
        val user = remoteDataSource.getUser()
        if (user == null || user.id.isNullOrEmpty()) {
            return Result.failure(AccountExistsState())
        }
        return withContext(Dispatchers.IO) {
            // A round of 0 falls back to the lookup by user id alone.
            val card = if (round != 0) {
                obveRioDao.getByUserIdAndRound(user.id, round)
            } else {
                obveRioDao.getByUserId(user.id)
            }
            // For example, round 3 with no stored row for that user and round gives a
            // DBNoDataException failure.
            card?.let {
                Result.success(it.toUserHomeCard())
            } ?: Result.failure(DBNoDataException())
        }
    }

    /**
     * The user is read inside the try, so an exception from getUser also becomes a failure; unlike
     * getCardById, an empty user id is not checked here.
     */
    override suspend fun getAllCards(): Result<UserHomeCard> {
        return withContext(Dispatchers.IO) {
            try {
                val user = remoteDataSource.getUser()
                    ?: return@withContext Result.failure(AccountExistsState())
                UserHomeCardApi.refresh(user)
                    ?.let {
                        val userHomeCard = it.userHomeCard
                        Result.success(userHomeCard)
                    } ?: Result.failure(ApiNoResponseException())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * Same flow as getAllCards, but with the caller's user and getNewRound.
     */
    override suspend fun syncUserCards(user: User): Result<UserHomeCard> {
        return withContext(Dispatchers.IO) {
            try {
                UserHomeCardApi.getNewRound(user)
                    ?.let {
                        val userHomeCard = it.userHomeCard
                        Result.success(userHomeCard)
                    } ?: Result.failure(ApiNoResponseException())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    override suspend fun saveCard(card: UserHomeCard) {
        withContext(Dispatchers.IO) {
            // Fields are copied one by one, and toUserHomeCard copies the same twelve back, so a
            // field added to one mapping is only carried through if it is added to the other as
            // well.
            val userHomeCardTable = UserHomeCardTable(
                userId = card.userId,
                refreshedAt = card.refreshedAt,
                round = card.round,
                checkUpTestStatus = card.checkUpTestStatus,
                checkUpTestStatusCache = card.checkUpTestStatusCache,
                initTestStatusCache = card.initTestStatusCache,
                lessonIdStatusList = card.lessonIdStatusList,
                lessonIdStatusCache = card.lessonIdStatusCache,
                failedLessonIdStatusListCache = card.failedLessonIdStatusListCache,
                practiceStatusList = card.practiceStatusList,
                wrongProblemList = card.wrongProblemList,
                visitedWrongProblemList = card.visitedWrongProblemList
            )
            obveRioDao.insert(userHomeCardTable)
        }
    }

    /**
     * Unlike the reads and saveCard, both delete methods call the DAO without switching to
     * Dispatchers.IO, so they run on the caller's dispatcher.
     */
    override suspend fun deleteAllCards() {
        obveRioDao.deleteAll()
    }

    override suspend fun deleteCard(round: Int) {
        obveRioDao.deleteByRound(round)
    }
}

/** A stored card row as the card it was saved from (saveCard copies the same fields). */
internal fun UserHomeCardTable.toUserHomeCard() = UserHomeCard(
    userId = userId,
    refreshedAt = refreshedAt,
    round = round,
    checkUpTestStatus = checkUpTestStatus,
    checkUpTestStatusCache = checkUpTestStatusCache,
    initTestStatusCache = initTestStatusCache,
    lessonIdStatusList = lessonIdStatusList,
    lessonIdStatusCache = lessonIdStatusCache,
    failedLessonIdStatusListCache = failedLessonIdStatusListCache,
    practiceStatusList = practiceStatusList,
    wrongProblemList = wrongProblemList,
    visitedWrongProblemList = visitedWrongProblemList
)
