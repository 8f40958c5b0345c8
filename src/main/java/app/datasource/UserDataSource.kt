package app.datasource

import com.jalnelia.mangolingo.data.entity.User

/**
 * The signed-in user as the device keeps it (at most one).
 */
interface UserDataSource {
    /** The stored user; null when nobody is signed in. */
    suspend fun getUser(): User?

    suspend fun getLocalUser(): User?

    suspend fun getCurrentUser(): User?

    /** Replaces any stored user. */
    suspend fun saveUser(user: User)

    suspend fun saveLocalUser(user: User)

    suspend fun clearLocalUser()

    suspend fun updateLocalRealName(user: User)
}
