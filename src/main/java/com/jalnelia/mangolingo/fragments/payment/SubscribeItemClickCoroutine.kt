/*
 * Handles a tap on a plan row in the subscription list. It rebuilds each adapter item's product
 * details from its JSON, picks the one at the tapped holder's position, logs a trial or subscribe
 * click, and opens the billing flow. SubscribeItemClickCoroutine wraps this call as a suspend
 * function of a CoroutineScope so that a click dispatcher can launch it.
 */
package com.jalnelia.mangolingo.fragments.payment

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import analytics2.Analytics
import androidx.core.os.bundleOf
import com.android.billingclient.api.SkuDetails

internal suspend fun SubscribeListFragment.SubscribeItemAdapter.subscribeItemClick(
    pos: SubscribeListFragment.SubscribeItemAdapter.ItemHolder,
    adapter: SubscribeListFragment.SubscribeItemAdapter,
    fragment: SubscribeListFragment
) {
    // Every failure is swallowed here, so a bad JSON or an out-of-range position leaves the tap
    // with no effect. That includes NO_POSITION (-1) while the row is being laid out.
    runCatching {
        val selectedPos  = pos.bindingAdapterPosition
        // Items whose originalJson is null are dropped before indexing.
        val productList = adapter.items.map { it?.originalJson?.let { json -> SkuDetails(json) } }.filterNotNull()
        productList[selectedPos].run {

            // The click counts as a trial only when the product has a trial period and the view
            // model also allows showing the trial for this sku.
            val isFreeTrial = freeTrialPeriod.isNotEmpty() && fragment.productViewModel.showFreeTrial(sku)
            Analytics.logSuffixedEvent(
                "click",
                if (isFreeTrial) "trial_app" else "subscribe_app",
                bundleOf("sku" to sku, "currency" to priceCurrencyCode)
            )
            fragment.productViewModel.startBillingFlow(fragment.requireActivity(), this)
        }
    }
}

/** A plan row's click as the click dispatcher launches it (the holder, its adapter and the list). */
class SubscribeItemClickCoroutine(
    private val holder: SubscribeListFragment.SubscribeItemAdapter.ItemHolder,
    private val adapter: SubscribeListFragment.SubscribeItemAdapter,
    private val fragment: SubscribeListFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the call goes straight to the adapter's click handler.
     */
    override suspend fun invoke(scope: CoroutineScope) = adapter.subscribeItemClick(holder, adapter, fragment)
}
