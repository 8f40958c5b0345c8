/*
 * Declares the operations for uploading, downloading and reading local per-day active-time data
 * and for pruning old local timestamps.
 */
package app.remote.user

import com.jalnelia.mangolingo.data.entity.ActiveTimeInfo
import com.jalnelia.mangolingo.data.entity.User

interface UserActivityRepository {
    suspend fun saveToServer(user: User)
    suspend fun getActiveTimeListFromServer(user: User)
    suspend fun saveToServerWhenLogout(user: User)
    suspend fun getActiveTimeListFromDB(): Result<List<ActiveTimeInfo>>
    suspend fun saveActiveTime(activeTime: Long)
}
