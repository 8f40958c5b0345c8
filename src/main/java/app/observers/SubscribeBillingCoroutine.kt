package app.observers

import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.db.Product
import app.util.showToast
import app.util.onSuccess
import navigation.NavigationHelper

/**
 * Billing result: on success, opens the subscription list when the "page" extra is "purchase_all";
 * on failure, shows a loading toast for a NullPointerException, otherwise an error toast and finishes.
 */
suspend fun SubscribeBillingCoroutine(result: kotlin.Result<Array<Product>>?, activity: SubscribeActivity) {
    // A null result counts as failure and takes the error-toast branch that finishes the activity.
    if (result != null && result.onSuccess(null)) {
        val extras = activity.intent.extras
        if (extras != null) {
            val page = extras.getString("page")
            // On success, missing extras or any other page value leave the screen as it is.
            if (page != null && page == "purchase_all") {
                val id = activity.intent.extras?.getString("promo_code")
                NavigationHelper.navigate(activity.paymentViewModel, R.id.subscribeListFragment,
                    bundleOf("promo_code" to id), null)
            }
        }
    } else {
        // A NullPointerException only shows a loading toast and keeps the activity open.
        if (result?.exceptionOrNull() is NullPointerException) {
            showToast(activity, activity.getString(R.string.loading), -1)
        } else {
            showToast(activity, activity.getString(R.string.toast_billing_connection_error_message), -1)
            activity.finish()
        }
    }
}
