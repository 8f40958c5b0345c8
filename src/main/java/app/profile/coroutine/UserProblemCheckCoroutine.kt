/*
 * Makes sure the user problem list is loaded, reporting progress as booleans. With all false and
 * the list already loaded, it emits true at once. Otherwise it fetches the list for the current
 * user, emits false after each network error and retries, then emits true.
 */
package app.profile.coroutine

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.profile.CorrectnessViewModel
import app.userproblem.UserProblemRepository
import app.util.delay
import app.util.isNetworkError

class UserProblemCheckCoroutine (private val all: Boolean, private val viewModel: CorrectnessViewModel) {
    suspend fun check(
        collector: LiveDataScope<Boolean>
    ) {
        if (!all && UserProblemRepository.userProblemsLoaded) {
            collector.emit(true)
            return
        }
        // Retry loading the problem list until it no longer fails with a network error
        do {
            // Any result that isNetworkError does not flag, including other failures, ends the
            // loop.
            val aNetworkFailed = UserProblemRepository.getUserProblemList(
                viewModel.userRepository.getUser()
            ).isNetworkError()
            if (aNetworkFailed) {
                collector.emit(false)
                delay(aNetworkFailed)
            }
            delay(aNetworkFailed)
        } while (aNetworkFailed)
        collector.emit(true)
    }
}
