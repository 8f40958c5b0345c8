package app.hilt.fragments

import kotlinx.coroutines.CoroutineScope

/**
 * The paywall's continue button, as its click listener launches it: buys the yearly plan through
 * PricingPurchaseCoroutine.
 */
internal class PaywallClickTask(
    private val fragment: PaywallFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PricingPurchaseCoroutine(fragment).invokeSuspend()
}
