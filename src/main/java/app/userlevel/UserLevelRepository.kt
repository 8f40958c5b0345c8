/*
 * Serves user level data from three places: a Room-backed local source for level reads and saves,
 * a remote source for the level comment, and LevelTestPref for the level-test flags. Reads return
 * the local source's Result unchanged. The comment refresh checks the local hash first, fetches
 * and maps the comment remotely only when needed, then caches the result under that hash.
 */
package app.userlevel

import com.jalnelia.mangolingo.data.entity.PlacementReportInfo
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.prefs.LevelTestPref
import data.userlevel.UserLevelDataSource
import remote.UserLevelRemoteSource
import reportmapping.UserLevelMapper
import app.util.onSuccess

/**
 * local(room): UserLevel
 * remote: UserLevelComment
 */
internal class UserLevelRepository(
    private val levelTestPref: LevelTestPref,
    private val localSource: UserLevelDataSource,
    private val remoteSource: UserLevelRemoteSource
) : UserLevelStore {
    private val mapper = UserLevelMapper()

    override suspend fun getMostRecentPrevious(): Result<UserLevel> =
        localSource.getMostRecentPrevious()

    override suspend fun getUserLevel(user: User): Result<UserLevel> =
        localSource.getUserLevel(user)

    override suspend fun getPresentLevel(): Result<UserLevel> =
        localSource.getPresentLevel()

    override suspend fun checkUserLevelComment(user: User, hash: String, forceUpdate: Boolean) {
        // local
        val needToBeUpdated = localSource.needsCommentUpdate(hash) || forceUpdate
        // When the comment is neither stale nor forced, no remote call is made.
        if (!needToBeUpdated) return
        // remote
        getUserLevelComment(user).onSuccess { value ->
            localSource.cacheUserLevelComment(hash, value)
        }
    }

    // Failures are wrapped in a plain Exception
    private suspend fun getUserLevelComment(user: User): Result<PlacementReportInfo> = kotlin.runCatching {
        mapper.map(
            remoteSource.getUserLevelComment(user)
        )
    }.let { result ->
        val error = result.exceptionOrNull()
        // For example, a remote IOException becomes a failure holding an Exception whose cause is
        // that IOException, and a success passes through untouched.
        if (error != null) Result.failure(Exception(error)) else result
    }

    override suspend fun saveUserLevel(level: UserLevel) {
        localSource.addUserLevel(level)
    }

    override fun clearLevelTestData() {
        levelTestPref.removeAll()
    }

    override fun setSurveyLevelIndex(level: Int, index: Int) {
        levelTestPref.setSurveyLevelIndex(level, index)
    }

    override fun shouldGoToMain(): Boolean = levelTestPref.checkGoToMain()
    override fun setGoToMain(value: Boolean) {
        levelTestPref.setGoToMain(value)
    }
}
