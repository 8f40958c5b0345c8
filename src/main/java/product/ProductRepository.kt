/*
 * Declares the product and subscription operations: loading subscription products from the server
 * or a local cache, buying with a Play Billing Purchase, reading and setting the subscribe state,
 * and giving the price format and free-trial visibility per product.
 */
package product

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.Product
import com.jalnelia.mangolingo.db.UserSubscribe
import java.text.DecimalFormat

interface ProductRepository {
    /**
     * A null productId asks for the full product list; a non-null one narrows the server query to
     * that product.
     */
    suspend fun getProductListFromServer(
        user: User,
        billingClient: BillingClient,
        productId: String?,
    ): Result<Array<Product>>

    /**
     * When refresh is false, a stored list may be returned instead of querying the server.
     */
    suspend fun getProductList(
        user: User,
        billingClient: BillingClient,
        refresh: Boolean,
    ): Result<Array<Product>>

    fun getSubscribeState(): Boolean

    fun enableSubscribeState()

    fun clearSubscribes()

    suspend fun buyProduct(
        user: User,
        purchase: Purchase,
    ): Result<UserSubscribe>

    fun priceFormat(): DecimalFormat

    fun showFreeTrial(productId: String): Boolean
}
