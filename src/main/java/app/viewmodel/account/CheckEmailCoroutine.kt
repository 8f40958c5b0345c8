/*
 * Emits the user's email into a LiveData scope. It uses the stored local email if there is one.
 * Otherwise it takes the second auth provider's email, sends it to the server, and emits it after
 * a successful update and local save. It emits null when no usable provider email exists, and an
 * empty string once ten attempts that fail with network errors are used up.
 */
package app.viewmodel.account

import androidx.lifecycle.LiveDataScope
import app.util.getAuthInstance
import app.util.isNetworkError
import app.util.onSuccess
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
import kotlinx.coroutines.delay

internal suspend fun LiveDataScope<String?>.checkEmailCoroutine(viewModel: AccountViewModel) {
        val user = viewModel.userRepository.getLocalUser()
        val userEmail = user?.email
        if (userEmail != null) {
            emit(userEmail)
        } else {
            val requestUser = viewModel.userRepository.getUser()
            // With no signed-in auth user, the function returns without emitting anything.
            val firebaseUser = getAuthInstance().currentUser ?: return
            // Reads the second provider entry; with fewer than two items there is no usable email.
            with(firebaseUser.providerData.getOrNull(1) ?: return emit(null)) {
                // A Facebook provider email is treated the same as a missing one.
                if (email.isNullOrEmpty() || providerId == "facebook.com") {
                    emit(null)
                } else {
                    // The server user from getUser is reused as the request body, with only its
                    // email overwritten.
                    requestUser.email = email!!
                    // retries while the update fails with a network error, waiting 1s each time
                    var retryCount = 10
                    var networkError: Boolean
                    do {
                        val result = viewModel.userRepository.updateEmailToServer(requestUser)
                        networkError = result.isNetworkError()
                        if (networkError) {
                            retryCount--
                            delay(1000)
                        }

                        // success
                        if (result.onSuccess(null)) {
                            // The user returned by the server replaces the local copy before the
                            // email is emitted.
                            viewModel.userRepository.saveLocalUser(result.getOrNull()!!)
                            emit(requestUser.email)
                        }
                    } while (networkError && retryCount > 0)

                    // A failure that is not a network error leaves the loop without emitting
                    // anything, so only exhausted retries reach the empty string.
                    if (networkError && retryCount <= 0) {
                        emit("")
                    }
                }
            }
        }
}
