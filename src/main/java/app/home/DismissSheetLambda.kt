/*
 * Suspending block that closes the given wait sheet with dismissAllowingStateLoss when launched.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

internal class DismissSheetLambda(private val fragment: WaitNewRoundBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.dismissAllowingStateLoss()
    }
}
