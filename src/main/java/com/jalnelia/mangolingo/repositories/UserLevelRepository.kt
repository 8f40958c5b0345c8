/*
 * Keeps the user's level in the local database and asks LessonApi for it when no present level is
 * stored. It also fetches the level comment from the server. Database and network calls run on
 * Dispatchers.IO. Lookups that find no row come back as a failed UserLevelResult carrying
 * DBNoDataException. The companion's checkUserLevelComment uses the VisitPref cache to decide
 * whether to refetch the comment, and retries while the server gives no response.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.delayOnError
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.db.UserLevel
import com.jalnelia.mangolingo.prefs.VisitPref
import com.jalnelia.mangolingo.rest.LessonApi
import common.android.app.ext.TextViewUtils
import common.android.app.ext.TextViewUtils.SERVER_DATE_FORMAT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class UserLevelRepository(context: Context) {
    /**
     * The DAO comes from the CardyDB instance for this context and is shared by every method
     * below.
     */
    private val userLevelDao = CardyDB.getInstance(context).userLevelDao()

    suspend fun getPresentLevel() : UserLevelResult {
        val level = withContext(Dispatchers.IO) {
            userLevelDao.getPresentLevel()
        }
        return if( level != null ) {
            UserLevelResult(true, level, null)
        } else {
            UserLevelResult(false, null, DBNoDataException())
        }
    }


    /**
     * Checks the database first. On a miss, it returns the server result unchanged, whether it
     * succeeded or failed.
     */
    suspend fun getUserLevel(user: User) : UserLevelResult {
        return withContext(Dispatchers.IO) {
            val level = userLevelDao.getPresentLevel()
            if( level != null ) {
                UserLevelResult(true, level, null)
            } else {
                val result = LessonApi.getUserLevel(user)
                if( result.successWithResult() ) {
                    // Storing the fetched level means the next call is answered by getPresentLevel
                    // without a network request.
                    addUserLevel(result.result!!)
                }
                result
            }
        }
    }

    suspend fun getMostRecentPrevious() : UserLevelResult {
        val level = withContext(Dispatchers.IO) {
            userLevelDao.getMostRecentPrevious()
        }
        return if( level != null ) {
            UserLevelResult(true, level, null)
        } else {
            UserLevelResult(false, null, DBNoDataException())
        }
    }

    /**
     * An empty updatedAt is filled with the current time in SERVER_DATE_FORMAT before the insert.
     * cleanUp runs after every insert.
     */
    suspend fun addUserLevel(newUserLevel : UserLevel) {
        withContext(Dispatchers.IO) {
            if( newUserLevel.updatedAt.isEmpty() ) {
                newUserLevel.updatedAt = SERVER_DATE_FORMAT.format(Date())
            }
            userLevelDao.insert(newUserLevel)
            userLevelDao.cleanUp()
        }
    }

    suspend fun getUserLevelComment(user: User) : UserLevelCommentResult {
        return withContext(Dispatchers.IO) {
            LessonApi.getUserLevelComment(user)
        }
    }

    companion object {
        /**
         * The comment is refetched when there is no cache, when the cache was checked before the
         * cutoff, when the cached level differs from userLevel (ignoring case), or when forced. A
         * missing cache makes the let-expression null, and null != false is true.
         */
        suspend fun checkUserLevelComment(context: Context, userLevelRepository: UserLevelRepository, user: User, userLevel: String, forceGetUserCommentFromServer: Boolean = false) {
            val cache = VisitPref.getUserLevelCommentCache(context)
            val yesterDayCC = Calendar.getInstance()
            TextViewUtils.clearTime(yesterDayCC)
            // Subtracting one day after clearTime gives the cutoff that the cached checkedAt is
            // compared against.
            yesterDayCC.add(Calendar.DAY_OF_YEAR, -1)
            // 마지막 체크 날짜가 어제보다 전에 있거나, level이 바뀌었으면 다시 요청
            if ((cache?.let {
                    val checkedAt = Calendar.getInstance()
                    checkedAt.timeInMillis = it.checkedAt
                    checkedAt.before(yesterDayCC)
                } != false) || // cache가 없으면 이 조건을 따름
                (!cache.level.equals(userLevel, ignoreCase = true)) || forceGetUserCommentFromServer
            ) {
                // 응답이 없는 에러가 나면 다시 요청
                var result = userLevelRepository.getUserLevelComment(user)
                while (true) {
                    // Only an ApiNoResponse error causes another request. Any other failure ends
                    // the loop without touching the cache.
                    val hadError = result.hasApiNoResponseException()
                    // 성공한 경우에는 cache 업데이트
                    if (result.successWithResult()) {
                        // The cache stores the userLevel argument, so a later call with the same
                        // level and a recent checkedAt skips the request.
                        VisitPref.setUserLevelCommentCache(context, userLevel, result.result!!)
                    }
                    // delayOnError receives the error flag on every pass, including the final one.
                    delayOnError(hadError)
                    if (hadError) {
                        result = userLevelRepository.getUserLevelComment(user)
                    } else {
                        break
                    }
                }
            }
        }
    }}
