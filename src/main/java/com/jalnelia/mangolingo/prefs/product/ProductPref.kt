/*
 * Keeps subscription state, yearly free-trial length, yearly discount text and currency code in
 * one preferences store, and exposes them through SubscribeView. Each getter reads through
 * SharedPrefsHelper with a fallback default, and each setter writes one key inside apply(context).
 * priceFormat reads the stored currency code to choose between intFormat and decimalFormat.
 */
package com.jalnelia.mangolingo.prefs.product

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper
import app.util.decimalFormat
import app.util.intFormat
import java.text.DecimalFormat
import java.util.Locale
import subscription.CurrencyCodes
import subscription.SubscribeView

@Keep
class ProductPref(private val context: Context) : SharedPrefsHelper(), SubscribeView {

    companion object {
        private const val SUBSCRIBE_STATE = "subscribe_state"

        private const val FREE_TRIAL_YEARLY = "free_trial_yearly"
        /**
         * Returned by freeTrialYearly until setFreeTrialYearly stores a value.
         */
        private const val FREE_TRIAL_YEARLY_DEFAULT = 7

        private const val DISCOUNT_YEARLY = "discount_yearly"
        private const val DISCOUNT_YEARLY_DEFAULT = "75%"

        private const val CURRENCY_CODE = "currency_code"
        private const val USD = "USD"
        private const val INR = "INR"
    }

    override val prefName: String
        get() = "com.jalnelia.mangolingo.prefs.ProductPref"

    override val subscribeState: Boolean
        get() = getBoolean(context, SUBSCRIBE_STATE, false)

    override fun setSubscribeState(state: Boolean) {
        apply(context) { putBoolean(SUBSCRIBE_STATE, state) }
    }


    val freeTrialYearly: Int
        get() = getInt(context, FREE_TRIAL_YEARLY, FREE_TRIAL_YEARLY_DEFAULT)


    override fun setFreeTrialYearly(freeTrial: Int) {
        apply(context) { putInt(FREE_TRIAL_YEARLY, freeTrial) }
    }

    val discountYearly: String
        get() = getString(context, DISCOUNT_YEARLY, DISCOUNT_YEARLY_DEFAULT)
            ?: DISCOUNT_YEARLY_DEFAULT

    override fun setDiscountYearly(discount: String) {
        apply(context) { putString(DISCOUNT_YEARLY, discount) }
    }

    val currencyCode: String
        get() = getString(context, CURRENCY_CODE, USD) ?: USD

    override fun setCurrencyCode(currencyCode: String) {
        apply(context) { putString(CURRENCY_CODE, currencyCode) }
    }

    /**
     * The sku is ignored, so this and showYearlyFreeTrial always return true.
     */
    override fun showFreeTrial(sku: String): Boolean {
        return true
    }

    fun showYearlyFreeTrial() = showFreeTrial("pricing_yearly")


    override fun removeAll() {
        // Delegates to the helper's context-taking overload.
        removeAll(context)
    }

    // Currencies listed in CurrencyCodes are shown without decimal places
    override fun priceFormat(): DecimalFormat {
        // Upper-casing with Locale.US keeps case mapping independent of the device locale, so a
        // stored lowercase code still matches an entry name and gets intFormat.
        return when {
            CurrencyCodes.entries.map {
                it.name
            }.contains(
                currencyCode.uppercase(
                    Locale.US
                )
            ) -> intFormat
            else -> decimalFormat
        }
    }
}
