/*
 * Receives purchase updates from the billing client and routes them by response code. On OK, each
 * purchase that is not pending goes to the view model's handlePurchase in a coroutine on
 * viewModelScope, while a pending purchase is logged to Crashlytics and shows a toast. User
 * cancellation logs an analytics event, an already-owned item is ignored, and any other code is
 * reported as a billing error with a toast. The view model is held only weakly, so each branch
 * that needs it returns silently once it has been collected.
 */
package product.billing

import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.jalnelia.mangolingo.viewmodels.product.PostProcessingPurchaseException
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
import com.jalnelia.mangolingo.viewmodels.product.PurchasesUpdatedListenerException
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference

class PurchaseUpdateListener(
    viewModel: ProductViewModel,
) : PurchasesUpdatedListener {
    /**
     * The weak reference means this listener does not keep the view model reachable, and each
     * branch reads it just once.
     */
    private val viewModelRef = WeakReference(viewModel)

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val viewModel = viewModelRef.get() ?: return
                // A null purchases list, even with OK, does nothing.
                purchases?.forEach { purchase ->
                    val purchaseState = purchase.purchaseState
                    if (purchaseState != Purchase.PurchaseState.PENDING) {
                        // Each non-pending purchase is launched in its own coroutine, so several
                        // purchases in one update are handled independently.
                        viewModel.viewModelScope.launch {
                            viewModel.handlePurchase(purchase)
                        }
                    } else {
                        // A pending purchase is recorded as a PostProcessingPurchaseException,
                        // with its numeric state attached under the purchase_state key.
                        FirebaseCrashlytics.getInstance().run {
                            setCustomKey("purchase_state", purchaseState.toString())
                            recordException(PostProcessingPurchaseException())
                        }
                        viewModel.showBillingToast(false)
                    }
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                val viewModel = viewModelRef.get() ?: return
                // Without skuDetails no cancel event is logged; for example, a non-empty
                // freeTrialPeriod gives the suffix trial_app and an empty one gives subscribe_app.
                viewModel.skuDetails?.run {
                    val suffix = if (freeTrialPeriod.isNotEmpty()) "trial_app" else "subscribe_app"
                    val params = bundleOf(
                        "sku" to sku,
                        "currency" to priceCurrencyCode,
                    )
                    Analytics.logSuffixedEvent("cancel", suffix, params)
                }
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Nothing to do for an item that is already owned.
            }

            else -> {
                // On this path the failure is always reported and the toast always shown, with no
                // updateOnFailure check as in the setup listener.
                val viewModel = viewModelRef.get() ?: return
                viewModel.reportBillingError(billingResult, PurchasesUpdatedListenerException())
                viewModel.showBillingToast(false)
            }
        }
    }
}
