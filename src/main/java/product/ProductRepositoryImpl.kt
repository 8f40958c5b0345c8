/*
 * Loads products from ShopApi and keeps only those that Play Billing returns as subscription SKUs.
 * The result uses Play's SKU JSON and is written to ProductDao as the new cached list.
 * getProductList serves that cache unless a refresh is requested or the cache is empty; otherwise
 * it goes through the server path with a null productId. While loading the full list, the server
 * path also pushes the currency, the yearly discount and the yearly free trial into the
 * SubscribeView. That view also backs the subscribe-state, price-format and free-trial methods,
 * and buyProduct sends a purchase to ShopApi and maps the reply; the network and database work
 * runs on Dispatchers.IO.
 */
package product

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.SkuDetailsResult
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.table.ProductTable
import com.jalnelia.mangolingo.db.Product
import com.jalnelia.mangolingo.db.ProductDao
import com.jalnelia.mangolingo.db.UserSubscribe
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.ShopApi
import app.mapping.UserSubscribeResponseMapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subscription.SubscribeView
import timing.BillingUtils
import java.text.DecimalFormat

class ProductRepositoryImpl(
    private val remoteConfig: RemoteConfig,
    private val productDao: ProductDao,
    private val billingManager: SubscribeView,
) : ProductRepository {

    private val productMapper =
        UserSubscribeResponseMapper()

    /**
     * Turns the ShopApi.buy response into the UserSubscribe returned by buyProduct.
     */
    private val subscribeMapper = UserSubscribeResponseMapper()

    override fun getSubscribeState(): Boolean {
        return billingManager.subscribeState
    }

    override fun enableSubscribeState() {
        billingManager.setSubscribeState(true)
    }

    override fun clearSubscribes() {
        billingManager.removeAll()
    }

    override fun priceFormat(): DecimalFormat {
        return billingManager.priceFormat()
    }

    override fun showFreeTrial(productId: String): Boolean {
        return billingManager.showFreeTrial(productId)
    }

    override suspend fun buyProduct(
        user: User,
        purchase: Purchase,
    ): Result<UserSubscribe> = withContext(Dispatchers.IO) {
        // Exceptions from ShopApi.buy or the mapper come back as a failed Result instead of being
        // thrown, and a null response becomes ApiNoResponseException.
        return@withContext try {
            val subscribe = ShopApi.buy(user, purchase)

            if (subscribe != null) {
                Result.success(subscribeMapper.toUserSubscribe(subscribe))
            } else {
                Result.failure(ApiNoResponseException())
            }
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    override suspend fun getProductListFromServer(
        user: User,
        billingClient: BillingClient,
        productId: String?,
    ): Result<Array<Product>> = withContext(Dispatchers.IO) {
        return@withContext try {
            // These Products hold the API's originalJson; the list built further down replaces it
            // with the JSON from Play's SKU details.
            val apiProducts = ShopApi.getProducts(user, productId)
                .map {
                    Product(
                        it.productId,
                        it.name,
                        it.sortingIndex,
                        it.value,
                        it.originalJson,
                        it.promoCodeList,
                    )
                }

            // The CompletableDeferred turns the listener callback into a suspending await: the
            // listener completes it with the billing result and SKU list.
            val skuDetailsResponse = CompletableDeferred<SkuDetailsResult>()
            // Every productId returned by the API is queried, typed as a subscription SKU.
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(apiProducts.map { product ->
                    product.productId
                })
                .setType(BillingClient.SkuType.SUBS)
                .build()
            billingClient.querySkuDetailsAsync(params, SkuDetailsResponseListener { billingResult, skuDetailsList ->
                skuDetailsResponse.complete(SkuDetailsResult(billingResult, skuDetailsList))
            })

            val result = skuDetailsResponse.await()
            // A non-OK billing code or a null or empty SKU list returns an
            // IllegalArgumentException failure before replaceProductList runs, so the cached
            // products are not written on these paths.
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                return@withContext Result.failure(IllegalArgumentException())
            }
            val skuDetailList = result.skuDetailsList

            if (skuDetailList.isNullOrEmpty()) {
                return@withContext Result.failure(IllegalArgumentException())
            } else {
                // The first SKU's currency code is stored as the currency for all prices.
                billingManager.setCurrencyCode(skuDetailList.first().priceCurrencyCode)

                // The discount and free trial are set only when no productId was given. Both need
                // a cheapest SKU from findCheapestSku and a SKU with id "pricing_yearly"; if
                // either is missing, nothing is set.
                productId ?: run {
                    BillingUtils.findCheapestSku(skuDetailList)?.also { minMonthSkuDetails ->
                        skuDetailList.find { it.sku == "pricing_yearly" }?.also { sku ->
                            // discount
                            billingManager.setDiscountYearly(
                                BillingUtils.calculateDiscountPercent(
                                sku,
                                minMonthSkuDetails,
                                remoteConfig.discountInPercent
                            ))

                            // free trial
                            billingManager.setFreeTrialYearly(BillingUtils.parseSkuDigits(sku))
                        }
                    }
                }

                // The result follows the order of Play's SKU list and drops any entry missing from
                // either side. For example, API products A, B, C and Play SKUs C, A give [C, A].
                val availableProductList = skuDetailList.mapNotNull { skuDetails ->
                    apiProducts.find { apiProduct -> apiProduct.productId == skuDetails.sku }?.let { apiProduct ->
                        Product(
                            apiProduct.productId,
                            apiProduct.name,
                            apiProduct.sortingIndex,
                            apiProduct.value,
                            skuDetails.originalJson,
                            apiProduct.promoCodeList,
                        )
                    }
                }

                // This call runs even when productId narrowed the query, so the stored list can
                // then be that subset.
                productDao.replaceProductList(
                    availableProductList.map {
                        ProductTable(
                            it.productId,
                            it.name,
                            it.sortingIndex,
                            it.value,
                            it.originalJson,
                            it.promoCodeList,
                        )
                    }
                )

                Result.success(availableProductList.toTypedArray())
            }
        } catch (e: Throwable) {
            // Any Throwable, including one from the billing query or the DAO, is wrapped in a new
            // Exception.
            Result.failure(Exception(e))
        }
    }

    override suspend fun getProductList(
        user: User,
        billingClient: BillingClient,
        refresh: Boolean,
    ): Result<Array<Product>> =
        withContext(Dispatchers.IO) {
            // The cache is read even when refresh is true; it is only used if the check below
            // passes.
            val localProductList = productDao.getProducts()
            // A null or empty cache falls through to the server even when refresh is false.
            if (!refresh && !localProductList.isNullOrEmpty()) {
                val products = localProductList.map {
                    Product(
                        it.productId,
                        it.name,
                        it.sortingIndex,
                        it.value,
                        it.originalJson,
                        it.promoCodeList,
                    )
                }

                return@withContext Result.success(products.toTypedArray())
            }

            // Passing null fetches the full list, so the currency, discount and free trial are
            // recomputed and the cache is replaced.
            return@withContext getProductListFromServer(user, billingClient, null)
        }
}
