/*
 * Picks the billing products to show for an optional promo code and merges them into the
 * subscription list adapter, matching items by productId and sending a change notice for each
 * item. It then writes a free-trial charge notice priced from the first picked product. The same
 * filtered list drives both steps. The fragment's view model, binding and context must be ready,
 * since they are read directly.
 */
package app.hilt.fragments

import com.android.billingclient.api.SkuDetails
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Product
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment
import timing.BillingUtils

fun updateProductList(promoCode: String?, products: List<Product>?, fragment: SubscribeListFragment) {
    // With a promo code, only products whose promoCodeList contains it are kept, and an empty
    // match is not widened. With no code, only products with no promo codes are kept. A null
    // products list yields null here.
    val filteredList =
        promoCode?.run { products?.filter { it.promoCodeList?.contains(this) == true } }
            ?: products?.filter { it.promoCodeList.isNullOrEmpty() }

    val productList = filteredList?.filter { it.originalJson != null } ?: mutableListOf()

    // When no product qualifies, neither the adapter nor the charge notice changes.
    if (productList.isEmpty()) {
        return
    }

    val skuDetails = SkuDetails(productList[0].originalJson ?: "")
    val keyChar = BillingUtils.getSkuKeyChar(skuDetails)
    val priceAmount = BillingUtils.getPriceAmount(skuDetails)
    val currencyFormat = fragment.viewModel.currency.priceFormat()
    fragment.run {
        // A missing adapter skips only the list merge; the charge notice below is still set.
        val adapter = fragment.adapter ?: return@run
        if (adapter.items.isEmpty()) {
            adapter.items.clear()
            adapter.items.addAll(productList)
            adapter.notifyItemRangeInserted(0, productList.size)
        } else {
            val toAddItemList = productList.toMutableList()
            productList.forEach {
                val index =
                    adapter.items.indexOfFirst { item -> item?.productId == it.productId }

                if (index in 0..adapter.items.lastIndex) {
                    adapter.items[index] = it
                    adapter.notifyItemChanged(index)
                    toAddItemList.remove(it)
                } else {
                    adapter.items.add(it)
                    adapter.notifyItemInserted(adapter.items.lastIndex)
                }
            }

            // Removal works from a copy so the loop does not walk the list it shrinks. An item is
            // dropped when no product shares its productId.
            val mutableItems = adapter.items.toMutableList()
            val toRemoveItems =
                mutableItems.filter { mutableItem ->
                    productList.all { product -> mutableItem?.productId != product.productId }
                }

            toRemoveItems.forEach { item ->
                val indexOfItem = adapter.items.indexOf(item)
                adapter.items.removeAt(indexOfItem)
                adapter.notifyItemRemoved(indexOfItem)
            }
        }
    }

    val desc = fragment.requireContext().getString(
        R.string.inform_charge_with_free_trial_0,
        StringBuilder().append(keyChar).append(currencyFormat.format(priceAmount)).toString()
    )
    fragment.listBinding.layoutInfo.tvChargeInfo.text = desc
}
