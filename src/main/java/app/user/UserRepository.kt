/*
 * Declares the suspend contract for signing up, logging in and out, updating email and real name,
 * and reading or saving the locally stored user.
 */
package app.user

import com.jalnelia.mangolingo.data.entity.User

interface UserRepository {
    suspend fun newAccount(email: String, password: String): Result<User>
    suspend fun login(email: String): Result<User>
    suspend fun updateEmailToServer(usrInfo: User): Result<User>
    suspend fun logout(usrInfo: User): Result<Nothing?>
    suspend fun getCurrentUser(): User?
    suspend fun saveLocalUser(usrInfo: User)
    suspend fun updateRealName(user: User): Result<User>
    suspend fun getLocalUser(): User?
    suspend fun getUser(): User
}
