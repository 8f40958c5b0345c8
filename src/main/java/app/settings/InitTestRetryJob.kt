/*
 * Reloads the settings screen's data. It first clears the fragment's cached subscription flag and
 * user level, then observes both view models. Each user-level result goes to UserLevelRetryJob and
 * each subscription flag goes to RetryFlagJob, both inside the fragment's lifecycle scope.
 */
package app.settings

import app.support.LifecycleScopes
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment
import kotlinx.coroutines.launch

class InitTestRetryJob(
    private val fragment: SettingFragment,
) {
    operator fun invoke() {
        // reset cache
        fragment.cachedFlag = null
        // Clearing both fields first means nothing stale is used before the new results arrive.
        fragment.userLevel = null
        // request again
        fragment.userLevelViewModel.value.run {
            getUserLevel().observe(fragment.viewLifecycleOwner) { userLevelResult ->
                LifecycleScopes.lifecycleScope(fragment).launch {
                    UserLevelRetryJob(userLevelResult, fragment)()
                }
            }
        }
        fragment.userSubscribeViewModel.value.run {
            getSubscriptionState().observe(fragment.viewLifecycleOwner) { flag ->
                LifecycleScopes.lifecycleScope(fragment).launch {
                    RetryFlagJob(fragment, flag)()
                }
            }
        }
    }
}
