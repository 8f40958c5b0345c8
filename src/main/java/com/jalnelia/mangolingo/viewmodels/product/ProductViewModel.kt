package com.jalnelia.mangolingo.viewmodels.product

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.Analytics
import analytics2.UserProperty
import product.billing.BillingSetupListener
import product.billing.PurchaseUpdateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.play_billing.zza
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.IndexedProductId
import com.jalnelia.mangolingo.db.Product
import com.jalnelia.mangolingo.db.UserSubscribe
import guide.GuideLineRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import plan.PlanSku
import brirobex.AppFacade
import product.ProductRepository
import selleno.ConditionalPushRepository
import resource.ResourceProvider
import app.subscription.SubscriptionRepository
import timing.BillingUtils
import app.user.UserRepository
import app.util.delay3Seconds
import app.util.delayIf
import app.util.isNetworkError

class ProductViewModel(
        val userRepository: UserRepository,
        val productRepository: ProductRepository,
        val guideLineRepository: GuideLineRepository,
        val conditionalPushRepository: ConditionalPushRepository,
        val configRepository: AppFacade,
        val billingClientBuilder: com.android.billingclient.api.BillingClient.Builder,
        val resourceProvider: ResourceProvider,
        val userSubscribeRepository: SubscriptionRepository
) : ViewModel() {
    val productsResult = MutableLiveData<Result<Array<Product>>>()
    val productList = MutableLiveData<List<Product>>()
    val purchaseCompleteEvent = MutableLiveData<Boolean?>()
    val purchaseInProgressEvent = MutableLiveData<Boolean?>()
    val productLoading = MutableLiveData<Boolean?>()
    val promoCodeResult = MutableLiveData<Pair<Boolean, String>>() // Pair<success 여부, 적용된 쿠폰(성공 시에만 쿠폰 값 있음)>

    private lateinit var billingClient: com.android.billingclient.api.BillingClient
    var skuDetails: SkuDetails? = null
    val toastMessage = MutableLiveData<String?>()

    fun getCachedConfig(): PlanSku {
        return configRepository.selectYearlyPlan()
    }

    /**
     * Only products without promo codes that carry originalJson are candidates; a null list or a
     * parse error gives null.
     */
    fun getFirstSkuDetails(): SkuDetails? = runCatching {
        BillingUtils.findCheapestSku(productList.value?.mapNotNull { product ->
            if (product.promoCodeList.isNullOrEmpty() && product.originalJson != null) SkuDetails(product.originalJson) else null
        })
    }.getOrNull()

    /**
     * Returns null for a missing or empty list, or when no SKU's f() equals plan.sku.
     */
    fun findSkuDetails(plan: PlanSku): SkuDetails? =
            productList.value?.takeIf { it.isNotEmpty() }
                    ?.mapNotNull { product -> product.originalJson?.let { SkuDetails(it) } }
                    ?.firstOrNull { it.f() == plan.sku }

    /**
     * 결제 관련 작업들
     */

    fun startBillingFlow(activity: androidx.core.app.ComponentActivity, details: SkuDetails) = viewModelScope.launch {
        // Stored so handlePurchase can log and report against the SKU the user picked; a later
        // flow overwrites it.
        skuDetails = details
        val client = requireBillingClient()
        // Flow parameters for the single selected SKU
        val skuDetailsList = ArrayList<SkuDetails>()
        skuDetailsList.add(details)
        if (skuDetailsList.isEmpty()) {
            throw IllegalArgumentException("SkuDetails must be provided.")
        }
        for (item in skuDetailsList) {
            if (item == null) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
        }
        if (skuDetailsList.size > 1) {
            val first = skuDetailsList[0]
            val type = first.h()
            for (item in skuDetailsList) {
                if (type != "play_pass_subs" && item.h() != "play_pass_subs" && type != item.h()) {
                    throw IllegalArgumentException("SKUs should have the same type.")
                }
            }
            val packageName = first.i()
            for (item in skuDetailsList) {
                if (type != "play_pass_subs" && item.h() != "play_pass_subs" && packageName != item.i()) {
                    throw IllegalArgumentException("All SKUs must have the same package name.")
                }
            }
        }
        val flowParameters = y2.f_2()
        flowParameters.a = !skuDetailsList[0].i().isEmpty()
        flowParameters.b = null
        flowParameters.e = null
        flowParameters.c = null
        flowParameters.d = null
        flowParameters.f = 0
        flowParameters.g = skuDetailsList
        flowParameters.h = false
        // Codes 0, 1 and 7 are neither reported nor toasted; any other code is reported and shows
        // the connection-error toast.
        val responseCode = client.c(activity, flowParameters)
        if (responseCode.a != 0 && responseCode.a != 1 && responseCode.a != 7) {
            reportBillingError(responseCode, StartBillingFlowException())
            showBillingToast(false)
        }
    }

    suspend fun handlePurchase(purchase: Purchase) {
        // Each event is set and then reset to null so an observer that re-subscribes does not
        // replay the last value.
        purchaseInProgressEvent.value = true
        purchaseInProgressEvent.value = null
        // Loops only while buyProduct fails with a network error, so an offline purchase is
        // retried with no upper limit.
        while (true) {
            val response: Result<Any?> = productRepository.buyProduct(
                userRepository.getCurrentUser(),
                purchase
            )
            val error = isNetworkError(response)
            delay3Seconds(error)
            if (!error) {
                var failure: Throwable? = null
                try {
                    // A null result or one that is not a UserSubscribe throws here and is caught,
                    // which skips the analytics and config steps below.
                    userSubscribeRepository.saveSubscription(response.getOrNull()!! as UserSubscribe)
                } catch (e: Throwable) {
                    failure = e
                }
                if (failure == null) {
                    try {
                        val hasFreeTrial = !skuDetails?.a().isNullOrEmpty()
                        Analytics.logSubscriptionPurchase(
                            skuDetails,
                            purchase.c.optString("orderId"),
                            hasFreeTrial
                        )
                        configRepository.setPurchaseSubscription(
                            f.a_2.i(
                                Pair(
                                    "sku",
                                    purchase.c.optString("productId")
                                )
                            )
                        )
                        val subscribe = response.getOrNull()!! as UserSubscribe
                        Analytics.setUserProperty(Pair(UserProperty.SUBSCRIBE, subscribe.userPropertyString))
                        Analytics.setUserProperty(Pair(UserProperty.SUBSCRIBE_SIMPLE, subscribe.userPropertySimpleString))
                        productRepository.enableSubscribeState()
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The purchase is reported with its SKU (empty if none), wrapping the repository
                // error if there is one, else the caught failure.
                if (failure != null) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("sku", skuDetails?.f() ?: "")
                        recordException(java.lang.Exception(response.exceptionOrNull() ?: failure))
                    }
                }
                // The completion event fires even when saving or logging failed, so the UI always
                // leaves its in-progress state.
                purchaseCompleteEvent.value = true
                purchaseCompleteEvent.value = null
                purchaseInProgressEvent.value = false
                purchaseInProgressEvent.value = null
                return
            }
        }
    }

    fun reportBillingError(billingResult: com.android.billingclient.api.BillingResult, exception: Exception?) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().apply {
            setCustomKey("response_code", billingResult.a.toString())
            setCustomKey("debug_message", billingResult.b)
            setCustomKey("original_json", skuDetails?.a ?: "")
            recordException(exception)
        }
    }

    fun showBillingToast(outsideOfRepository: Boolean) {
        val message = if (outsideOfRepository) {
            resourceProvider.getString(R.string.toast_google_play_store_update_message)
        } else {
            resourceProvider.getString(R.string.toast_billing_connection_error_message)
        }
        // Clearing first lets the same message text be shown again on a later error.
        toastMessage.postValue(null)
        toastMessage.postValue(message)
    }

    override fun onCleared() {
        // The field is lateinit, so ending the connection is skipped if no client was ever set.
        if (::billingClient.isInitialized) {
            billingClient.a()
        }
    }

    // Polls every 100 ms until the client is set; with withQueue it gives up after 100 tries
    suspend fun requireBillingClient(withQueue: Boolean = false): com.android.billingclient.api.BillingClient {
        // With withQueue, after about 100 × 100 ms with no client, reading the lateinit field
        // throws UninitializedPropertyAccessException; without it the wait never ends.
        if (withQueue) {
            var i = 100
            while (!::billingClient.isInitialized) {
                delay(100)
                if (--i == 0) break
            }
        } else {
            while (!::billingClient.isInitialized) {
                delay(100)
            }
        }
        return billingClient
    }

    fun startBillingConnection(additionalStart: Boolean) {
        // Passed to the setup listener, so an additional start is flagged differently from the
        // initial one.
        val onBillingReady = !additionalStart
        val onBillingReady2: (com.android.billingclient.api.BillingClient) -> Unit = {
            billingClient = it
        }
        val purchaseUpdateListener = PurchaseUpdateListener(this)
        this.billingClientBuilder.b = purchaseUpdateListener
        val builder: com.android.billingclient.api.BillingClient.Builder = this.billingClientBuilder
        val context =
                builder.a ?: throw IllegalArgumentException("Please provide a valid Context.")
        val client = y2.c_2(context, builder.b)
        val listener = BillingSetupListener(client, onBillingReady2, this, onBillingReady)
        // Reuses a live connection; state 1 means connecting and state 3 closed, and both are
        // answered at once without rebinding.
        if (client.e()) {
            zza.zza("BillingClient", "Service connection is valid. No need to re-initialize.")
            listener.a(y2.v_2.i)
        } else {
            val i = client.a
            if (i == 1) {
                zza.zzb(
                        "BillingClient",
                        "Client is already in the process of connecting to billing service."
                )
                listener.a(y2.v_2.c)
            } else if (i == 3) {
                zza.zzb(
                        "BillingClient",
                        "Client was already closed and can't be reused. Please create another instance."
                )
                listener.a(y2.v_2.j)
            } else {
                // Marked as connecting before binding so a second call during setup takes the
                // state-1 branch.
                client.a = 1
                // Registers the purchase update receiver once
                val broadcastManager = client.d
                val receiver = broadcastManager.c as y2.y_2
                val receiverContext = broadcastManager.b as Context
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                // The flag keeps the purchases-updated receiver from being registered twice on the
                // same client.
                if (!receiver.b) {
                    receiverContext.registerReceiver(receiver.c.c as y2.y_2, filter)
                    receiver.b = true
                }
                zza.zza("BillingClient", "Starting in-app billing setup.")
                client.h = y2.u_2(client, listener)
                Intent("com.android.vending.billing.InAppBillingService.BIND").apply {
                    this.`package` = "com.android.vending"
                    val resolveInfos = client.f.packageManager.queryIntentServices(this, 0)
                    if (resolveInfos != null && resolveInfos.isNotEmpty()) {
                        val resolveInfo = resolveInfos[0]
                        resolveInfo.serviceInfo?.run {
                            // Binds only when the first resolved service belongs to the Play Store
                            // package.
                            if ("com.android.vending" == packageName && name != null) {
                                val intent = Intent(this@apply)
                                intent.component = ComponentName(packageName, name)
                                intent.putExtra("playBillingLibraryVersion", client.b)
                                if (client.f.bindService(intent, client.h, 1)) {
                                    zza.zza(
                                            "BillingClient",
                                            "Service was bonded successfully."
                                    )
                                    // This returns from startBillingConnection itself, skipping
                                    // the reset to state 0 below.
                                    return
                                }
                                zza.zzb("BillingClient", "Connection to Billing service is blocked.")
                            } else {
                                zza.zzb("BillingClient", "The device doesn't have valid Play Store.")
                            }
                        }
                    }
                }
                // Any path that did not bind lands here and goes back to state 0, so a later call
                // can retry.
                client.a = 0
                zza.zza("BillingClient", "Billing service unavailable on device.")
                listener.a(y2.v_2.b)
            }
        }
    }

    tailrec suspend fun applyPromoCode(promoCode: String) {
        val response = productRepository.getProductListFromServer(
                userRepository.getCurrentUser(),
                requireBillingClient(),
                promoCode
        )
        val error = isNetworkError(response)
        delay3Seconds(error)
        // Network errors retry without limit; other failures end as a failed result.
        if (error) {
            return applyPromoCode(promoCode)
        }
        if (response.isSuccess) {
            val serverProductList = response.getOrNull()!!.toList()
            // The code counts as applied only if some returned product lists it; the product list
            // is replaced only then.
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
        startBillingConnection(false)

        var response: Result<Array<Product>>
        // The first call passes false as the last argument and every retry passes true; network
        // errors allow 11 attempts in total (failCount 10 down to 0).
        var failCount = 10
        while (true) {
            response = productRepository.getProductList(
                    userRepository.getCurrentUser(),
                    requireBillingClient(),
                    !(failCount == 10)
            )
            val productList = response.getOrNull()
            // An empty array also counts as success and yields an empty list; one product without
            // originalJson sends the loop to the error path.
            val serverDataSuccess = productList?.all { it.originalJson != null } == true
            if (serverDataSuccess) {
                updateProductList(productList!!.toList())
                break
            } else {
                val error = isNetworkError(response)
                delayIf(error, 850)
                // The first network error publishes a failure at once so the UI can react while
                // retries continue.
                if (error && failCount == 10) {
                    productsResult.value = Result.failure(NullPointerException())
                }
                // A non-network failure is not retried; its result is published below.
                if (!error) {
                    break
                }
                if (failCount-- <= 0) break
            }
        }
        productsResult.value = response
        productLoading.value = false
        productLoading.value = null
    }

    fun updateProductList(productList: List<Product>) {
        val productConfig = configRepository.getProducts()
        // Products missing from the config are dropped; with no config at all the list becomes
        // empty.
        val sortedProducts = productList.filter { product ->
            productConfig?.any { product.productId == it.productId } == true
        }.sortedWith(ProductSortComparator(productConfig))
        this.productList.postValue(sortedProducts)
    }

    class ProductSortComparator(private val list: List<IndexedProductId>?) : Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int {
            // The first config entry with a matching id wins; compareValues orders a null
            // sortIndex before any number, e.g. null, 1, 3.
            val i1 = list?.firstOrNull { it.productId == o1.productId }?.sortIndex
            val i2 = list?.firstOrNull { it.productId == o2.productId }?.sortIndex
            return compareValues(i1, i2)
        }
    }
}
