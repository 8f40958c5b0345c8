/*
 * Stores the given user locally through userRepository; nothing is sent to the server.
 */
package app.viewmodel.account

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel

internal suspend fun AccountViewModel.updateEmailCoroutine(requestUser: User) {
    userRepository.saveLocalUser(requestUser)
}
