/*
 * Declares the user level operations that callers rely on: Result-returning level reads, the
 * comment refresh, level saving, and the level-test preference flags.
 */
package app.userlevel

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel

/**
 * local(room): UserLevel
 * remote: UserLevelComment
 */
interface UserLevelStore {
    suspend fun getMostRecentPrevious(): Result<UserLevel>
    suspend fun getUserLevel(user: User): Result<UserLevel>
    suspend fun getPresentLevel(): Result<UserLevel>
    /**
     * Returns Unit, so callers learn nothing about whether a refresh ran or failed.
     */
    suspend fun checkUserLevelComment(user: User, hash: String, forceUpdate: Boolean)

    suspend fun saveUserLevel(level: UserLevel)
    fun clearLevelTestData()
    fun setSurveyLevelIndex(level: Int, index: Int)
    fun shouldGoToMain(): Boolean
    fun setGoToMain(value: Boolean)
}
