/*
 * Handles the result of a billing-client connection attempt. A successful setup is followed by a
 * check that the same client supports subscriptions, and only when both return OK is the client
 * passed to onReady. Every failed setup or feature check is reported to the view model with a
 * StartBillingConnectionException. A toast is shown only when updateOnFailure is set, with true
 * passed for FEATURE_NOT_SUPPORTED and false for any other failure or a disconnect.
 */
package product.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
import com.jalnelia.mangolingo.viewmodels.product.StartBillingConnectionException

/**
 * The billingClient kept here must be the one whose connection this listener watches, because the
 * subscription check and onReady both use it.
 */
class BillingSetupListener(
    private val billingClient: BillingClient,
    private val onReady: (BillingClient) -> Unit,
    private val viewModel: ProductViewModel,
    private val updateOnFailure: Boolean,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                // A setup-level FEATURE_NOT_SUPPORTED is reported with the setup result itself,
                // not with any feature-check result.
                viewModel.reportBillingError(billingResult, StartBillingConnectionException())
                if (updateOnFailure) {
                    viewModel.showBillingToast(true)
                }
            }
            // The BillingClient is ready. You can query purchases here.
            BillingClient.BillingResponseCode.OK -> {
                // A setup result of OK is not enough on its own, because the client must also
                // report SUBSCRIPTIONS support before onReady runs.
                val s = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                when (s.responseCode) {
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                        viewModel.reportBillingError(
                            billingResult = s,
                            exception = StartBillingConnectionException()
                        )
                        if (updateOnFailure) {
                            viewModel.showBillingToast(true)
                        }
                    }
                    // This is the only place onReady is invoked, so the callback never receives a
                    // client that failed setup or the subscription check.
                    BillingClient.BillingResponseCode.OK -> {
                        onReady.invoke(billingClient)
                    }
                    else -> {
                        // Any other code from the feature check is reported using s, so the logged
                        // result is the feature-check result rather than the successful setup
                        // result.
                        viewModel.reportBillingError(
                            billingResult = s,
                            exception = StartBillingConnectionException()
                        )
                        if (updateOnFailure) {
                            viewModel.showBillingToast(false)
                        }
                    }
                }
            }
            else -> {
                viewModel.reportBillingError(billingResult, StartBillingConnectionException())
                if (updateOnFailure) {
                    viewModel.showBillingToast(false)
                }
            }
        }
    }

    /**
     * A disconnect is neither reported nor retried here, and without updateOnFailure it has no
     * visible effect.
     */
    override fun onBillingServiceDisconnected() {
        if (updateOnFailure) {
            viewModel.showBillingToast(false)
        }
    }
}
