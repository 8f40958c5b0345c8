/*
 * Loads the subscription product list, runs the store purchase and applies promo codes, publishing
 * each result through LiveData fields that a screen observes. requestProductList opens a Play
 * Billing connection and waits for the billingClient field to be set by the setup listener's
 * callback. It then fetches products and filters and sorts them against the configured id list
 * before posting them to productList. startBillingFlow launches the purchase for one SKU and
 * remembers it in skuDetails, which handlePurchase later reads for analytics and crash keys. Event
 * fields are set to a value and then to null, so observers see the event once and a late observer
 * only sees null.
 */
package com.jalnelia.mangolingo.viewmodels.product

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.Analytics
import analytics2.UserProperty
import product.billing.BillingSetupListener
import product.billing.PurchaseUpdateListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.IndexedProductId
import com.jalnelia.mangolingo.db.Product
import com.jalnelia.mangolingo.db.UserSubscribe
import app.guide.GuideLineFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import billing.PlanSku
import brirobex.AppFacade
import product.ProductRepository
import app.selleno.ConditionalPushSource
import app.resource.ResourceProvider
import app.subscription.SubscriptionRepository
import app.datasource.SubscriptionSource
import timing.BillingUtils
import app.user.UserRepository
import app.util.delay3Seconds
import app.util.delayIf
import app.util.isNetworkError

class ProductViewModel(
        val userRepository: UserRepository,
        val productRepository: ProductRepository,
        val guideLineRepository: GuideLineFlags,
        val conditionalPushRepository: ConditionalPushSource,
        val configRepository: AppFacade,
        val billingClientBuilder: BillingClient.Builder,
        val resourceProvider: ResourceProvider,
        val userSubscribeRepository: SubscriptionRepository
) : ViewModel() {
    /**
     * Last result of getProductList; it can briefly hold a placeholder failure while the first
     * network retry runs.
     */
    val productsResult = MutableLiveData<Result<Array<Product>>>()
    /**
     * Filtered and sorted products, the source for getFirstSkuDetails and findSkuDetails; replaced
     * wholesale by updateProductList.
     */
    val productList = MutableLiveData<List<Product>>()
    val purchaseCompleteEvent = MutableLiveData<Boolean?>()
    val purchaseInProgressEvent = MutableLiveData<Boolean?>()
    val productLoading = MutableLiveData<Boolean?>()
    val promoCodeResult = MutableLiveData<Pair<Boolean, String>>() // Pair<success 여부, 적용된 쿠폰(성공 시에만 쿠폰 값 있음)>

    /**
     * Assigned only by the callback handed to BillingSetupListener in startBillingConnection;
     * every reader waits on isInitialized first.
     */
    private lateinit var billingClient: BillingClient
    /**
     * The SKU last passed to startBillingFlow; null if no flow was started, which handlePurchase
     * tolerates.
     */
    var skuDetails: SkuDetails? = null
    val toastMessage = MutableLiveData<String?>()

    fun getCachedConfig(): PlanSku {
        return configRepository.selectYearlyPlan()
    }

    /**
     * Considers only products with no promo codes and a stored JSON; runCatching turns any
     * exception, such as a JSONException from the SkuDetails constructor, into null.
     */
    fun getFirstSkuDetails(): SkuDetails? = runCatching {
        BillingUtils.findCheapestSku(productList.value?.mapNotNull { product ->
            if (product.promoCodeList.isNullOrEmpty() && product.originalJson != null) SkuDetails(product.originalJson) else null
        })
    }.getOrNull()

    /**
     * Returns null for a missing or empty list, or when no SKU equals plan.sku.
     */
    fun findSkuDetails(plan: PlanSku): SkuDetails? =
            productList.value?.takeIf { it.isNotEmpty() }
                    ?.mapNotNull { product -> product.originalJson?.let { SkuDetails(it) } }
                    ?.firstOrNull { it.sku == plan.sku }

    /**
     * 결제 관련 작업들
     */

    fun startBillingFlow(activity: Activity, details: SkuDetails) = viewModelScope.launch {
        skuDetails = details
        // Suspends with no limit until the connection callback has set the client.
        val client = requireBillingClient()
        // Flow parameters for the single selected SKU
        val flowParameters = BillingFlowParams.newBuilder().setSkuDetails(details).build()
        val responseCode = client.launchBillingFlow(activity, flowParameters)
        // Codes 0, 1 and 7 are the Play Billing OK, USER_CANCELED and ITEM_ALREADY_OWNED
        // responses; any other code is reported and shows the connection-error toast.
        if (responseCode.responseCode != 0 && responseCode.responseCode != 1 && responseCode.responseCode != 7) {
            reportBillingError(responseCode, StartBillingFlowException())
            showBillingToast(false)
        }
    }

    suspend fun handlePurchase(purchase: Purchase) {
        purchaseInProgressEvent.value = true
        purchaseInProgressEvent.value = null
        // Repeats buyProduct only while the result is a network error; any other outcome ends in
        // the single return below.
        while (true) {
            val response: Result<Any?> = productRepository.buyProduct(
                userRepository.getCurrentUser()!!,
                purchase
            )
            val error = response.isNetworkError()
            error.delay3Seconds()
            if (!error) {
                // Holds the first exception from saving or from the analytics steps, so later
                // steps are skipped but the completion events still fire.
                var failure: Throwable? = null
                try {
                    // If buyProduct failed for a non-network reason, getOrNull()!! throws a
                    // NullPointerException, which is caught here and reported instead of
                    // propagating.
                    userSubscribeRepository.saveSubscription(response.getOrNull()!! as UserSubscribe)
                } catch (e: Throwable) {
                    failure = e
                }
                if (failure == null) {
                    try {
                        // Taken from the remembered skuDetails rather than the purchase; a null or
                        // empty trial period gives false.
                        val hasFreeTrial = !skuDetails?.freeTrialPeriod.isNullOrEmpty()
                        Analytics.logSubscriptionPurchase(
                            skuDetails,
                            purchase.orderId,
                            hasFreeTrial
                        )
                        configRepository.setPurchaseSubscription(
                            bundleOf("sku" to purchase.sku)
                        )
                        val subscribe = response.getOrNull()!! as UserSubscribe
                        Analytics.setUserProperty(Pair(UserProperty.SUBSCRIBE, subscribe.userPropertyString))
                        Analytics.setUserProperty(Pair(UserProperty.SUBSCRIBE_SIMPLE, subscribe.userPropertySimpleString))
                        productRepository.enableSubscribeState()
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure != null) {
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("sku", skuDetails?.sku ?: "")
                        // Prefers the server error carried in the response, else the exception
                        // caught above.
                        recordException(java.lang.Exception(response.exceptionOrNull() ?: failure))
                    }
                }
                // Fired whether or not saving succeeded; the in-progress flag ends as false.
                purchaseCompleteEvent.value = true
                purchaseCompleteEvent.value = null
                purchaseInProgressEvent.value = false
                purchaseInProgressEvent.value = null
                return
            }
        }
    }

    fun reportBillingError(billingResult: BillingResult, exception: Exception?) {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("response_code", billingResult.responseCode.toString())
            setCustomKey("debug_message", billingResult.debugMessage)
            // Attaches the JSON of the last selected SKU, or an empty string when none was chosen.
            setCustomKey("original_json", skuDetails?.originalJson ?: "")
            recordException(exception)
        }
    }

    fun showBillingToast(outsideOfRepository: Boolean) {
        // True selects the store-update message, false the billing-connection message.
        val message = if (outsideOfRepository) {
            resourceProvider.getString(R.string.toast_google_play_store_update_message)
        } else {
            resourceProvider.getString(R.string.toast_billing_connection_error_message)
        }
        toastMessage.postValue(null)
        toastMessage.postValue(message)
    }

    override fun onCleared() {
        // Without this check, touching an unassigned lateinit field would throw
        // UninitializedPropertyAccessException if setup never completed.
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
    }

    // Polls every 100 ms until the client is set; with withQueue it gives up after 100 tries
    suspend fun requireBillingClient(withQueue: Boolean = false): BillingClient {
        // 100 tries of 100 ms is about ten seconds; if the client is still unset, the return below
        // throws UninitializedPropertyAccessException.
        if (withQueue) {
            var i = 100
            while (!::billingClient.isInitialized) {
                delay(100)
                if (--i == 0) break
            }
        } else {
            // With no bound, this waits as long as the connection callback takes.
            while (!::billingClient.isInitialized) {
                delay(100)
            }
        }
        return billingClient
    }

    /**
     * Builds a new client on each call; the field changes only when BillingSetupListener invokes
     * onBillingReady2, and that listener also gets the inverse of additionalStart.
     */
    fun startBillingConnection(additionalStart: Boolean) {
        val onBillingReady = !additionalStart
        val onBillingReady2: (BillingClient) -> Unit = {
            billingClient = it
        }
        val purchaseUpdateListener = PurchaseUpdateListener(this)
        val client = billingClientBuilder.setListener(purchaseUpdateListener).build()
        client.startConnection(BillingSetupListener(client, onBillingReady2, this, onBillingReady))
    }

    /**
     * tailrec turns the retry on network error into a loop, so repeated failures do not grow the
     * stack.
     */
    tailrec suspend fun applyPromoCode(promoCode: String) {
        val response = productRepository.getProductListFromServer(
                userRepository.getCurrentUser()!!,
                requireBillingClient(),
                promoCode
        )
        val error = response.isNetworkError()
        error.delay3Seconds()
        if (error) {
            return applyPromoCode(promoCode)
        }
        if (response.isSuccess) {
            val serverProductList = response.getOrNull()!!.toList()
            // A code counts only if some returned product lists it: for "SPRING", a product whose
            // promoCodeList contains "SPRING" replaces the list and posts (true, "SPRING");
            // otherwise (false, "") and the list is kept.
            if (serverProductList.any { it.promoCodeList?.contains(promoCode) == true }) {
                updateProductList(serverProductList)
                promoCodeResult.value = Pair(true, promoCode)
            } else {
                promoCodeResult.value = Pair(false, "")
            }
        } else {
            promoCodeResult.value = Pair(false, "")
        }
    }

    suspend fun requestProductList() {
        productLoading.value = true
        productLoading.value = null
        // Started first so that requireBillingClient below has a client to wait for.
        startBillingConnection(false)

        var response: Result<Array<Product>>
        // The value 10 marks the first attempt, so only the first call passes false as the third
        // argument. Network errors retry with counts 10 down to 0, breaking at 0, for at most 11
        // calls.
        var failCount = 10
        while (true) {
            response = productRepository.getProductList(
                    userRepository.getCurrentUser()!!,
                    requireBillingClient(),
                    !(failCount == 10)
            )
            val productList = response.getOrNull()
            // Success needs a non-null array in which every product has JSON; an empty array
            // passes because all is true on an empty collection.
            val serverDataSuccess = productList?.all { it.originalJson != null } == true
            if (serverDataSuccess) {
                updateProductList(productList!!.toList())
                break
            } else {
                val error = response.isNetworkError()
                delayIf(error, 850)
                // On the first network error, a placeholder failure is published early; the real
                // response still replaces it at the end.
                if (error && failCount == 10) {
                    productsResult.value = Result.failure(NullPointerException())
                }
                // Incomplete data or a non-network error stops without retrying.
                if (!error) {
                    break
                }
                if (failCount-- <= 0) break
            }
        }
        // Published on every exit, including success after the list has been posted.
        productsResult.value = response
        productLoading.value = false
        productLoading.value = null
    }

    fun updateProductList(productList: List<Product>) {
        val productConfig = configRepository.getProducts()
        // Keeps only products whose id appears in the config; a null config yields an empty list.
        val sortedProducts = productList.filter { product ->
            productConfig?.any { product.productId == it.productId } == true
        }.sortedWith(ProductSortComparator(productConfig))
        // postValue lets this run off the main thread, so observers receive the list
        // asynchronously.
        this.productList.postValue(sortedProducts)
    }

    /**
     * Orders by each product's sortIndex in the config list, found by a linear search on every
     * comparison; compareValues ranks a null index before any value.
     */
    class ProductSortComparator(private val list: List<IndexedProductId>?) : Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int {
            val i1 = list?.firstOrNull { it.productId == o1.productId }?.sortIndex
            val i2 = list?.firstOrNull { it.productId == o2.productId }?.sortIndex
            return compareValues(i1, i2)
        }
    }

    /** The price format and trial rules of the store's products, as the plan list reads them. */
    val currency: ProductRepository get() = productRepository

    fun showFreeTrial(sku: String): Boolean = productRepository.showFreeTrial(sku)

    /** Whether the subscribe screen opens with its introduction (remote config). */
    val subscriptionSource: SubscriptionSource get() = configRepository.subscriptionSource

    /** Whether the subscribe screen opens on its intro page, else on the plan list. */
    val introState = IntroState()

    /**
     * Inner, so each call reads the outer subscriptionSource again and reflects the current config
     * rather than the one seen at creation.
     */
    inner class IntroState {
        fun shouldShowIntro(): Boolean = subscriptionSource.shouldShowIntroduction()
    }
}
