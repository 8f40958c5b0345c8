/*
 * Looks up SKU details for the yearly plan. Only when they are found does it log a paywall click
 * and start the billing flow on the fragment's activity.
 */
package app.hilt.fragments

import analytics2.Analytics
import billing.PlanSku

internal class PricingPurchaseCoroutine(private val fragment: PaywallFragment) {

    suspend fun invokeSuspend() {
        fragment.viewModel.findSkuDetails(PlanSku.PRICING_YEARLY)?.let {
            Analytics.logEventWithSuffix("click", "lesson_part_paywall")
            fragment.viewModel.startBillingFlow(fragment.requireActivity(), it)
        }
    }
}
