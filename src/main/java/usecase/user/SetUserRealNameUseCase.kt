/*
 * Saves a new real name on a copy of the stored user, repeating the update with no attempt limit
 * while it fails with a network error.
 */
package usecase.user

import app.user.UserRepository
import app.util.delay3Seconds
import app.util.isNetworkError
import com.jalnelia.mangolingo.data.entity.User

class SetUserRealNameUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(realName: String): User? {
        val user = userRepository.getUser().copy(
            realName = realName
        )
        var result: Result<User>
        var networkError: Boolean
        // Retry saving while the failure is a network error
        do {
            result = userRepository.updateRealName(user)
            networkError = result.isNetworkError()
            networkError.delay3Seconds()
        } while (networkError)
        // Null means the last attempt failed for a reason other than the network.
        return result.getOrNull()
    }
}
