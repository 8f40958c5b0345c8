/*
 * Asks the PaywallFragment's view model to request the product list.
 */
package app.hilt.fragments

internal class PurchaseProcessCoroutine(private val fragment: PaywallFragment) {

    suspend fun invokeSuspend() {
        fragment.viewModel.requestProductList()
    }
}
