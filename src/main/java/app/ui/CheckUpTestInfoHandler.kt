/*
 * Invoked with check-up test info, it schedules CheckUpTestLaunchLambda on the fragment's
 * lifecycle scope, so the launch runs once the fragment is resumed.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo

internal class CheckUpTestInfoHandler(
    private val fragment: CardCheckUpTestFragment
) : (CheckUpTestInfo) -> Unit {

    override fun invoke(checkUpTestInfo: CheckUpTestInfo) {
        fragment.lifecycleScope.launchWhenResumed(CheckUpTestLaunchLambda(fragment, checkUpTestInfo))
    }
}
