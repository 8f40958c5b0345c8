/*
 * Loads the subscription product list for a user. Rows come from the local product table unless a
 * refresh is forced or the table is empty. Otherwise it asks ShopApi for products, queries the
 * billing client for their SKU details and writes the merged rows back before re-reading the
 * table. Purchases are passed on to ShopApi.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.jalnelia.mangolingo.data.Product
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.db.subscriptionPeriod
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.rest.ShopApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductRepository(private val context: Context) {
    private val productDao = CardyDB.getInstance(context).productDao()

    /**
     * Runs the server purchase call on the IO dispatcher and returns its result unchanged.
     */
    suspend fun buyProduct(user: User, purchase: Purchase): UserSubscribeResult = withContext(Dispatchers.IO){
        ShopApi.buy(purchase, user)
    }

    suspend fun getProductList(force: Boolean, user: User, billingClient: BillingClient): ProductListResult = withContext(Dispatchers.IO) {
        val products = productDao.getAll()
        // A forced refresh or a null or empty table goes to the server; otherwise the cached rows
        // are returned as a success.
        if (force || products.isNullOrEmpty()) {
            return@withContext getProductListFromServer(user, billingClient)
        }

        ProductListResult(true, products.toTypedArray())
    }

    private suspend fun getProductListFromServer(user: User, billingClient: BillingClient): ProductListResult = withContext(Dispatchers.IO) {
        val productListResult = ShopApi.getProducts(user)
        // SKU details are fetched only when the server call succeeded with a non-null list;
        // otherwise the table stays as it was.
        productListResult.takeIf {it.success && it.result != null }?.let {
            fetchSkuDetails(it.result!!.toList(), BillingClient.SkuType.SUBS, billingClient)
        }

        // The table is re-read even after a failed server call, so older rows can still come back
        // as a success, and an empty table gives the default ProductListResult().
        val products = productDao.getAll()
        if (products.isNullOrEmpty()) {
            ProductListResult()
        } else {
            ProductListResult(true, products.toTypedArray())
        }
    }
    private suspend fun fetchSkuDetails(products: List<Product>, skuType: String, billingClient: BillingClient) {
        val skuList = products.map { it.productId }
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkuType(skuType)
            .setSkusList(skuList)
            .build()

        val skuDetailsResult = billingClient.querySkuDetails(skuDetailsParams)
        // A non-OK billing response or an empty SKU list leaves preferences and the product table
        // untouched.
        if (skuDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return

        val skuDetailsList = skuDetailsResult.skuDetailsList?.takeIf{it.isNotEmpty()} ?: return

        SettingPref.setCurrencyCode(skuDetailsList[0].priceCurrencyCode, context)

        // Example: monthly 9.99 and yearly 79.99 become 9 and 79. With a remote discount of 20, 9
        // / 0.8 = 11.25, times 12 is 135, and 1 - 79/135 gives the label "41%". The label is saved
        // only if SKUs with periods 1 and 12 both exist.
        skuDetailsList.find { it.subscriptionPeriod().second.toFloat() == 1f}?.let { month ->
            skuDetailsList.find { it.subscriptionPeriod().second.toFloat() == 12f }?.let { year ->
                val yearDiscount = RemoteConfig.getDiscountInPercent(context)/100f

                // Prices are taken in whole currency units before comparing
                val discountInPercent = 100f *
                        (1f - (year.priceAmountMicros/1000000)/(year.subscriptionPeriod().second.toFloat()*((month.priceAmountMicros/1000000).toFloat()/(1f-yearDiscount))))
                SettingPref.setDiscountYearly(context,"${discountInPercent.toInt()}%" )
            }
        }

        // Only SKUs matching a server product id are kept, each with the raw SKU JSON attached;
        // products without SKU details are left out.
        val productDetailList = skuDetailsList.mapNotNull { skuDetails ->
            products.find { it.productId == skuDetails.sku }?.let { product ->
                Product(
                    product.productId,
                    product.name,
                    product.sortingIndex,
                    product.value,
                    skuDetails.originalJson
                )
            }
        }
        productDao.updateProductList(productDetailList)
    }
}
