/*
 * Stores user level records through UserLevelDao and maps the rows back with EntityMapper.
 * getUserLevel reads locally first, and only when no row exists does it fetch from LessonApi and
 * store the result through addUserLevel. VisitPref holds a cached level comment.
 * needsCommentUpdate decides whether that cache is stale, and cacheUserLevelComment replaces it.
 */
package data.userlevel

import com.jalnelia.mangolingo.data.entity.PlacementReportInfo
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.data.table.user.UserLevelTable
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.UserLevelDao
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.rest.LessonApi
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.mapping.EntityMapper
import app.util.resetToDailyCutoff
import app.util.serverDateFormat

class UserLevelLocalDataSource(
    private val userLevelDao: UserLevelDao,
    private val visitPref: VisitPref,
) : UserLevelDataSource {
    override suspend fun addUserLevel(userLevel: UserLevel) {
        withContext(Dispatchers.IO) {
            // This mutates the caller's object, so the stamped updatedAt is visible after the call
            // returns.
            if (userLevel.updatedAt.isEmpty()) {
                userLevel.updatedAt = serverDateFormat.format(Date())
            }
            userLevelDao.insert(
                UserLevelTable(
                    updatedAt = userLevel.updatedAt,
                    initTestCount = userLevel.initTestCount,
                    vLevel = userLevel.vLevel,
                    gLevel = userLevel.gLevel,
                    sLevel = userLevel.sLevel,
                    lLevel = userLevel.lLevel,
                    vPoint = userLevel.vPoint,
                    gPoint = userLevel.gPoint,
                    sPoint = userLevel.sPoint,
                    lPoint = userLevel.lPoint,
                )
            )
            userLevelDao.trim()
        }
    }

    private val converter = EntityMapper(null)
    /**
     * Reads getLatest, unlike getPresentLevel, which reads getFirst. An empty table yields a
     * DBNoDataException failure.
     */
    override suspend fun getMostRecentPrevious(): Result<UserLevel> {
        val userLevelTable = withContext(Dispatchers.IO) {
            userLevelDao.getLatest()
        }
        return if (userLevelTable != null) {
            Result.success(converter.toUserLevelFromTable(userLevelTable))
        } else {
            Result.failure(DBNoDataException())
        }
    }

    override suspend fun getUserLevel(user: User): Result<UserLevel> {
        return withContext(Dispatchers.IO) {
            val userLevelTable = userLevelDao.getFirst()
            if (userLevelTable != null) {
                return@withContext Result.success(converter.toUserLevelFromTable(userLevelTable))
            }

            // Reached only when the local table has no row. A successful remote level is stored,
            // so later calls are served locally. A failure is returned unchanged and nothing is
            // stored.
            val remoteResult = LessonApi.getUserLevel(user)
            if (remoteResult.isSuccess) {
                val level = remoteResult.getOrNull()!!
                // addUserLevel switches to Dispatchers.IO again, which is harmless because this
                // block already runs there.
                addUserLevel(level)
            }

            return@withContext remoteResult
        }
    }

    override suspend fun getPresentLevel(): Result<UserLevel> {
        val userLevelTable = withContext(Dispatchers.IO) {
            userLevelDao.getFirst()
        }
        return if (userLevelTable != null) {
            Result.success(converter.toUserLevelFromTable(userLevelTable))
        } else {
            Result.failure(DBNoDataException())
        }
    }

    /**
     * Returns true when there is no cache. It returns false only when the cache was checked after
     * the previous day's cutoff (today's cutoff from resetToDailyCutoff, minus one day) and was
     * stored for the same level. Example: the cache holds "B1" checked after that moment; newLevel
     * "B1" gives false, while "B2" gives true.
     */
    override fun needsCommentUpdate(newLevel: String): Boolean {
        val cacheData = visitPref.getUserLevelCommentCache()
        val checkDay = Calendar.getInstance().apply {
            resetToDailyCutoff(this)
            add(Calendar.DAY_OF_YEAR, -1)
        }
        if (cacheData == null) {
            return true
        } else {
            val lastCheckedDate = Calendar.getInstance().apply {
                timeInMillis = cacheData.checkedAt
            }
            // before() is strict, so a check made exactly at the boundary counts as stale.
            if (checkDay.before(lastCheckedDate) && cacheData.level == newLevel) {
                return false
            }
            return true
        }
    }

    /**
     * needsCommentUpdate later compares newLevel against the level stored here.
     */
    override fun cacheUserLevelComment(level: String, info: PlacementReportInfo) {
        visitPref.setUserLevelCommentCache(level, info)
    }
}
