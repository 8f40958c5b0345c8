/*
 * Handles one user-level result observed during a retry. A null result is ignored. When
 * onSuccess(null) returns true, the level is stored on the fragment and checkDataCoroutine runs
 * again. A network error shows a connection-lost toast, and any other failure is dropped with no
 * action.
 */
package app.settings

import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import app.support.LifecycleScopes
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.isNetworkError
import app.util.onSuccess
class UserLevelRetryJob(
    private val userLevelResult: Result<UserLevel>?,
    private val fragment: SettingFragment,
) {
    operator fun invoke() {
        if (userLevelResult == null) {
            return
        }
        if (userLevelResult.onSuccess(null)) {
            fragment.userLevel = userLevelResult.getOrNull()
            LifecycleScopes.lifecycleScope(fragment).launch {
                checkDataCoroutine(fragment)
            }
        } else {
            if (userLevelResult.isNetworkError()) {
                val context = fragment.requireContext()
                // only start a new toast job when none is running
                if (ToastJobHolder.job?.isActive != true) {
                    // The job is kept in a shared holder, so a toast started by any other caller
                    // also blocks a new one. It runs on Dispatchers.Main in a fresh scope, so it
                    // is not tied to the fragment's lifecycle.
                    ToastJobHolder.job =
                        CoroutineScope(Dispatchers.Main).launch {
                            ConnectionLostToast(context, -1).show()
                        }
                }
            }
        }
    }
}
