/*
 * Contract for a subscription screen: callers push currency, discount and free-trial data, read
 * its price format, and set subscribe availability.
 */
package subscription

import java.text.DecimalFormat

interface SubscribeView {
    fun setCurrencyCode(priceCurrencyCode: String)

    fun setDiscountYearly(discount: String)

    fun showFreeTrial(skuType: String): Boolean

    fun setFreeTrialYearly(freeTrialDays: Int)

    fun removeAll()

    fun priceFormat(): DecimalFormat

    fun setSubscribeState(isAvailable: Boolean)

    val subscribeState: Boolean
}
