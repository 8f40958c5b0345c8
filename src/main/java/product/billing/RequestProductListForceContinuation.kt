/*
 * Emits the product list into a LiveData builder after forcing a billing connection. While the
 * server request fails with a network error, it retries a limited number of times, re-reading the
 * current user and billing client on each attempt. Any throwable, including a missing user hit by
 * the non-null assertions, is wrapped and emitted as a failure instead of propagating.
 */
package product.billing

import androidx.lifecycle.LiveDataScope
import app.util.delayIf
import app.util.isNetworkError
import com.jalnelia.mangolingo.db.Product
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel

internal suspend fun LiveDataScope<Result<Array<Product>>>.requestProductListForce(viewModel: ProductViewModel) {
    try {
        viewModel.startBillingConnection(true)

        // count allows 10 retries after the first request, so at most 11 requests are made, and
        // the loop stops at the first result that is not a network error.
        var count = 10
        var user = viewModel.userRepository.getCurrentUser()!!
        var f = viewModel.productRepository.getProductListFromServer(
            user = user,
            billingClient = viewModel.requireBillingClient(true),
            productId = null
        )
        delayIf(f.isNetworkError(), 400)
        // Retry while the request keeps failing with a network error
        while (f.isNetworkError() && count > 0) {
            count--
            user = viewModel.userRepository.getCurrentUser()!!
            f = viewModel.productRepository.getProductListFromServer(
                user = user,
                billingClient = viewModel.requireBillingClient(true),
                productId = null
            )
            delayIf(f.isNetworkError(), 400)
        }
        // After the retries run out, the last result is emitted even if it is still a network
        // error.
        emit(f)
    } catch (t: Throwable) {
        emit(Result.failure(Exception(t)))
    }
}
