/*
 * Implements UserRepository by calling AccountApi on the IO dispatcher, turning each response into
 * a User through mutex, and keeping UserDataSource in step. Remote operations run inside
 * runCatching, so network or mapping exceptions come back as a failed Result instead of
 * propagating. The local reads and saves simply delegate to the data source.
 */
package app.user

import app.datasource.UserDataSource
import app.mapper.LessonHistoryMapper
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.rest.AccountApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepositoryImpl(private val dataSource: UserDataSource): UserRepository {
    private val mutex = LessonHistoryMapper(21)

    override suspend fun updateRealName(user: User): Result<User> =
        withContext(Dispatchers.IO) {
            runCatching {
                val resp = AccountApi.updateRealName(user)
                // The local real name is written only after the API call and mapping both succeed;
                // a throw from either skips the local update.
                val updatedUser = mutex.toUser(resp)
                dataSource.updateLocalRealName(user)
                updatedUser
            }
        }

    override suspend fun logout(user: User): Result<Nothing?> =
        withContext(Dispatchers.IO) {
            // If any step throws, the local user stays in place, and recoverCatching rethrows the
            // error wrapped in a new Exception, so the failure cause is that wrapper.
            runCatching<Nothing?> {
                AccountApi.apiService.logout(user.sessionToken, user.id)
                dataSource.clearLocalUser()
                null
            }.recoverCatching { throw Exception(it) }
        }


    override suspend fun updateEmailToServer(user: User): Result<User> =
        withContext(Dispatchers.IO) {
            runCatching {
                val resp = AccountApi.updateEmail(user)
                mutex.toUser(resp)
            }.recoverCatching { throw Exception(it) }
        }

    override suspend fun login(email: String): Result<User> =
        withContext(Dispatchers.IO) {
            runCatching {
                val resp = AccountApi.login(email)

                // Saving happens inside runCatching, so a storage error also turns the whole login
                // into a failure.
                mutex.toUser(resp).also {
                    dataSource.saveUser(it)
                }
            }
        }


    override suspend fun newAccount(email: String, password: String): Result<User> =
        withContext(Dispatchers.IO) {
            runCatching {
                val resp = AccountApi.newAccount(email, password)

                mutex.toUser(resp).also {
                    dataSource.saveUser(it)
                }
            }
        }

    override suspend fun getLocalUser(): User? {
        return dataSource.getLocalUser()
    }

    override suspend fun saveLocalUser(usrInfo: User) {
        dataSource.saveLocalUser(usrInfo)
    }

    /**
     * Throws instead of returning null when no user is stored, so callers need a prior sign-in.
     */
    override suspend fun getUser(): User = dataSource.getUser() ?: throw IllegalStateException("No signed-in user")

    override suspend fun getCurrentUser(): User? {
        return dataSource.getCurrentUser()
    }
}
