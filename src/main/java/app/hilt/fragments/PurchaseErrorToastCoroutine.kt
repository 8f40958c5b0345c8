/*
 * Shows a toast when the product result does not pass the onSuccess check. A failed Result shows
 * the loading string, while a null result, or any other result failing that check, shows the
 * billing connection error message.
 */
package app.hilt.fragments

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Product
import app.util.showToast
import app.util.onSuccess

internal class PurchaseErrorToastCoroutine(
    private val products: Result<Array<Product>>?,
    private val fragment: PaywallFragment
) {

    fun invokeSuspend() {
        if (!(products != null && products.onSuccess(null))) {
            if (products?.isFailure == true) {
                showToast(fragment.requireContext(), fragment.getString(R.string.loading))
            } else {
                showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.toast_billing_connection_error_message)
                )
            }
        }
    }
}
