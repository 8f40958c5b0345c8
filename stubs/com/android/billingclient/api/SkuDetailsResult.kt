// Stand-in for Play Billing KTX's SkuDetailsResult (com.android.billingclient.api), not the real SDK.
package com.android.billingclient.api

data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?,
)
