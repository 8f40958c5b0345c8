/*
 * Creates an account and emits the outcome as a Result<User>, retrying every three seconds while
 * the request fails with a network error. On success it saves a file keyed by the new user's id,
 * sets the analytics user and clears the nickname-created flag. When a nickname is given, it also
 * runs updateEmail with that nickname before emitting.
 */
package app.viewmodel.account

import androidx.lifecycle.LiveDataScope
import analytics2.Analytics
import app.util.isNetworkError
import app.util.onSuccess
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import kotlinx.coroutines.delay

internal suspend fun LiveDataScope<Result<User>>.newAccountCoroutine(
    viewModel: AccountViewModel,
    email: String,
    password: String,
    nickname: String?
) {
        var networkError: Boolean
        do {
            val result = viewModel.userRepository.newAccount(email, password)
            networkError = result.isNetworkError()

            if (result.onSuccess(null)) {
                val newUser = result.getOrNull()!!
                viewModel.dbRepository.saveFile(viewModel.getApplication(), newUser.id)
                Analytics.currentUser = newUser

                viewModel.configRepository.checkNicknameCreated(false)
                if (nickname != null) {
                    val updateEmailResult = viewModel.updateEmail(newUser, nickname)
                    if (updateEmailResult.onSuccess(null)) {
                        emit(success(newUser))
                    } else {
                        // The account already exists at this point, but the updateEmail failure is
                        // what observers receive.
                        emit(failure(updateEmailResult.exceptionOrNull()!!))
                    }
                } else {
                    emit(success(newUser))
                }
            } else if (networkError) {
                // Every network failure is emitted before the wait, with no cap on attempts.
                emit(failure(ApiNoResponseException()))
                delay(3000)
            } else {
                // Any other failure is passed through unchanged and ends the function.
                emit(result)
                return
            }
        } while (networkError)

}
