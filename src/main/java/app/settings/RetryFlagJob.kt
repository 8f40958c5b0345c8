/*
 * Stores a newly observed subscription flag on the fragment, even when it is null, then reruns
 * checkDataCoroutine in the fragment's lifecycle scope.
 */
package app.settings

import app.support.LifecycleScopes
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment
import kotlinx.coroutines.launch

class RetryFlagJob(
    private val fragment: SettingFragment,
    private val flag: Boolean?,
) {
    operator fun invoke() {
        fragment.cachedFlag = flag
        LifecycleScopes.lifecycleScope(fragment).launch {
            checkDataCoroutine(fragment)
        }
    }
}
