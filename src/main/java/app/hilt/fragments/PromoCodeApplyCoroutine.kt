/*
 * Passes the promo code typed in the dialog to the view model, and does nothing when the field is
 * null or empty.
 */
package app.hilt.fragments

internal class PromoCodeApplyCoroutine(private val fragment: PromoCodeDialogFragment) {

    suspend fun invokeSuspend() {
        val code = fragment.binding.inputText.text
        if (code.isNullOrEmpty()) return

        fragment.viewModel.applyPromoCode(code.toString())
    }
}
