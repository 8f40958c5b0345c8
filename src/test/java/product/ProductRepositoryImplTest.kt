/*
 * Checks ProductRepositoryImpl against the local AppServer and the billing client. One test
 * fetches a signed-up user's plan list with and without a promo code. The other launches a
 * purchase through the billing flow and sends it with buyProduct. Each test signs up a fresh
 * account and builds its own repository on a new database. Billing clients come from billing(),
 * whose listener hands every delivered purchase to the given callback. The SubscribeView object
 * keeps only the currency the repository reports, so the first test can check it after a fetch.
 */
package product

import android.app.Application
import app.db.CardyDatabaseFactory
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.resolveSubscribeState
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.rest.AccountApi
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import subscription.SubscribeView
import java.text.DecimalFormat
import java.util.UUID

/** The plan list and the purchase through the repository, against the server and billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductRepositoryImplTest {
    /**
     * Minimal SubscribeView handed to the repository. Only setCurrencyCode keeps state, in
     * currency, which starts empty. Prices format with two decimals and no free trial is ever
     * offered.
     */
    private val prices = object : SubscribeView {
        var currency = ""
        override fun setCurrencyCode(priceCurrencyCode: String) { currency = priceCurrencyCode }
        override fun setDiscountYearly(discount: String) {}
        override fun showFreeTrial(skuType: String) = false
        override fun setFreeTrialYearly(freeTrialDays: Int) {}
        override fun removeAll() {}
        override fun priceFormat() = DecimalFormat("0.00")
        override fun setSubscribeState(isAvailable: Boolean) {}
        override val subscribeState = false
    }

    /**
     * Starts the server for the app and creates an account under a random email, so each call gets
     * a user the server has not seen. The returned id, nickname and session token form the User
     * the repository calls with.
     */
    private fun signUp(): User = runBlocking {
        AppServer.startForApp()
        val created = AccountApi.newAccount(IdTokens.issue("shop${UUID.randomUUID()}@example.com"), "Ann")
        User(created.id, created.nickname, created.sessionToken)
    }

    /**
     * The listener can receive null purchases, and the safe call skips them. The connection
     * callbacks are empty, and the client is used without waiting for setup to finish.
     */
    private fun billing(onPurchase: (Purchase) -> Unit): BillingClient {
        val client = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
            .setListener { _, purchases -> purchases?.forEach(onPurchase) }
            .enablePendingPurchases().build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
        return client
    }

    private fun repository(): ProductRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        return ProductRepositoryImpl(RemoteConfig(context), CardyDatabaseFactory.build(context).productDao(), prices)
    }

    @Test
    fun thePlanListComesFromTheServerWithPlayPricesAndAPromoCodeAddsItsPlans() = runBlocking {
        val user = signUp()
        val repository = repository()
        val plain = repository.getProductListFromServer(user, billing {}, null).getOrThrow()
        assertEquals(listOf("pricing_monthly", "pricing_yearly"), plain.map { it.productId })
        // Reading priceAmountMicros back through SkuDetails checks that originalJson holds the
        // billing JSON: 9,990,000 micros is 9.99, and the currency reported is USD.
        assertEquals(9_990_000L, SkuDetails(plain[0].originalJson!!).priceAmountMicros)
        assertEquals("USD", prices.currency)

        // With the code the yearly promo plan follows the two plain ones. getProductList called
        // afterwards with false returns the same three ids.
        val promo = repository.getProductListFromServer(user, billing {}, "WELCOME").getOrThrow()
        assertEquals(listOf("pricing_monthly", "pricing_yearly", "pricing_yearly_promo"), promo.map { it.productId })
        assertEquals(listOf("pricing_monthly", "pricing_yearly", "pricing_yearly_promo"), repository.getProductList(user, billing {}, false).getOrThrow().map { it.productId })
    }

    @Test
    fun onlyAPurchaseTheTestSetAndTheServerAcceptsTurnsPremiumOn() = runBlocking {
        val user = signUp()
        val repository = repository()
        val purchases = ArrayList<Purchase>()
        val client = billing { purchases.add(it) }
        val monthly = repository.getProductListFromServer(user, client, null).getOrThrow()[0]
        val flow = com.android.billingclient.api.BillingFlowParams.newBuilder().setSkuDetails(SkuDetails(monthly.originalJson!!)).build()

        // No purchase is queued yet, so this flow delivers nothing to the listener.
        client.launchBillingFlow(android.app.Activity(), flow)
        assertTrue(purchases.isEmpty())

        val token = "token-${UUID.randomUUID()}"
        // setNextPurchase queues the purchase the next launchBillingFlow delivers. The random
        // token lets the server accept exactly this purchase later.
        BillingClient.setNextPurchase(Purchase(JSONObject().put("orderId", "GPA.1").put("productId", "pricing_monthly").put("purchaseToken", token).toString(), "sig"))
        client.launchBillingFlow(android.app.Activity(), flow)
        // Before the server accepts the token, buyProduct still succeeds but returns a user whose
        // resolved state is not entitled.
        val unpaid = repository.buyProduct(user, purchases.single()).getOrThrow()
        assertFalse(unpaid.resolveSubscribeState().isEntitled())

        // Once the token is accepted, sending the same purchase again yields a user on
        // pricing_monthly who is entitled.
        AppServer.running().acceptPurchase(token)
        val paid = repository.buyProduct(user, purchases.single()).getOrThrow()
        assertEquals("pricing_monthly", paid.productId)
        assertTrue(paid.resolveSubscribeState().isEntitled())
    }
}
