/*
 * Suspending block that logs an analytics event and then adds a new wait sheet, with no arguments
 * or tag, to the fragment's child fragment manager.
 */
package app.home

import analytics2.Analytics
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

internal class ShowWaitSheetLambda(private val fragment: Fragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logEventWithSuffix("get", "subscription_routine")
        fragment.childFragmentManager.beginTransaction().apply {
            add(WaitNewRoundBottomSheet::class.java, null, null)
            commit()
        }
    }
}
