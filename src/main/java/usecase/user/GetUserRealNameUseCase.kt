/*
 * Reads the stored user's real name, or an empty string when none is set.
 */
package usecase.user

import app.user.UserRepository

class GetUserRealNameUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(): String {
        return userRepository.getUser().realName ?: ""
    }
}
