/*
 * Defines how user level records are stored and read. A missing level comes back as a Result
 * failure rather than an exception. It also defines a cache check that decides when a level
 * comment needs refreshing.
 */
package data.userlevel

import com.jalnelia.mangolingo.data.entity.PlacementReportInfo
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel

interface UserLevelDataSource {
    suspend fun addUserLevel(userLevel: UserLevel)
    suspend fun getMostRecentPrevious(): Result<UserLevel>
    suspend fun getUserLevel(user: User): Result<UserLevel>
    suspend fun getPresentLevel(): Result<UserLevel>

    fun needsCommentUpdate(newLevel: String): Boolean
    fun cacheUserLevelComment(level: String, info: PlacementReportInfo)
}
