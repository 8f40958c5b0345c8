/*
 * Sends each analytics event to Firebase, Flurry and Facebook, after stamping it with the current
 * user's id. logEvent is the hub: the suffix and screen-view helpers build a name and bundle and
 * then call it. Facebook gets a copy cut down by toSafeBundle and never sees screen views.
 * firebaseAnalytics and facebookLogger are lateinit and must be set before any logging call; until
 * then, the try blocks catch the access failure and record it.
 */
package analytics2

import android.os.Bundle
import androidx.core.os.bundleOf
import app.crash.recordError
import com.android.billingclient.api.SkuDetails
import com.facebook.appevents.AppEventsLogger
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.data.entity.User
import java.math.BigDecimal
import java.util.Currency
import java.util.LinkedHashMap
import java.util.Locale

object Analytics {
    /** The object itself, for the callers (Java and Kotlin) that reach it as Analytics.instance. */
    @JvmField
    val instance: Analytics = this

    /**
     * Both loggers must be assigned before use; reading either one unset throws.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var facebookLogger: AppEventsLogger

    /**
     * While this is null, events carry user_id "none".
     */
    var currentUser: User? = null

    fun logEvent(eventName: String, bundle: Bundle) {
        try {
            val userId = currentUser?.id ?: "none"
            // Writes into the caller's own bundle, so the caller sees the user_id key afterwards.
            bundle.putString("user_id", userId)
            bundle.toString()
            // log to firebase
            firebaseAnalytics.logEvent(eventName, bundle)

            // log to flurry
            val parameters: MutableMap<String, String> = LinkedHashMap()
            val keySet = bundle.keySet()
            for (key in keySet) {
                // Flurry takes only strings, so each value goes through a string template; a null
                // value becomes "null".
                parameters[key] = "${bundle[key]}"
            }
            FlurryAgent.logEvent(eventName, parameters)

            // log to facebook
            if (eventName != FirebaseAnalytics.Event.SCREEN_VIEW) {
                // Screen views reach only Firebase and Flurry.
                val safeBundle = toSafeBundle(bundle)
                facebookLogger.logEvent(eventName, safeBundle)
            }
        } catch (e: Throwable) {
            // One try covers all three backends, so if Firebase throws, Flurry and Facebook are
            // skipped for that event.
            e.recordError()
        }
    }

    fun logEventNoBundle(eventName: String, suffix: String?) {
        // Passes no bundle, so logEvent receives an empty one that ends up holding only user_id.
        logSuffixedEvent(eventName, suffix, null)
    }

    fun logEventWithSuffix(eventName: String, suffix: String? = null) {
        logSuffixedEvent(eventName, suffix, null)
    }

    fun logSuffixedEvent(eventName: String, suffix: String? = null, bundle: Bundle? = null) {
        var event = eventName
        // Name "lesson_done" with suffix "a" becomes "lesson_done_a"; a null or empty suffix
        // leaves the name unchanged.
        if (!suffix.isNullOrEmpty()) {
            event += "_$suffix"
        }
        logEvent(event, bundle ?: bundleOf())
    }

    fun logSubscriptionPurchase(skuDetails: SkuDetails?, orderId: String?, isFreeTrial: Boolean) {
        // The two try blocks are separate, so a failed StartTrial event still lets logPurchase
        // run.
        try {
            if (isFreeTrial && skuDetails != null) {
                val price = skuDetails.priceAmountMicros.toDouble() / 1000
                val params = bundleOf(
                    "fb_order_id" to orderId,
                    "fb_currency" to skuDetails.priceCurrencyCode
                )
                facebookLogger.logEvent("StartTrial", price, params)
            }
        } catch (e: Throwable) {
            e.recordError()
        }

        try {
            if (skuDetails != null) {
                val price = BigDecimal.valueOf(skuDetails.priceAmountMicros.toDouble() / 1000)
                // Currency.getInstance throws for an unknown currency code; the catch below
                // records it.
                val currency = Currency.getInstance(skuDetails.priceCurrencyCode)
                val params = bundleOf("fb_order_id" to orderId)
                facebookLogger.logPurchase(price, currency, params)
            }
        } catch (e: Throwable) {
            e.recordError()
        }
    }

    fun logScreenView(screenName: String?, bundle: Bundle?) {
        val params = bundle ?: Bundle()
        // The screen name goes under both keys, and a caller-supplied bundle is changed in place.
        params.putString("screen_class", screenName)
        params.putString("screen_name", screenName)
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    /**
     * Int, Long, Double and Float keep their types; anything else becomes a string cut to 100
     * characters. A 150-character value keeps its first 100, a Boolean becomes "true", and null
     * becomes "null".
     */
    fun toSafeBundle(bundle: Bundle): Bundle {
        val output = bundleOf()
        for (key in bundle.keySet() ?: emptySet<String>()) {
            val value = bundle[key]
            when (value) {
                is Int -> output.putInt(key, value)
                is Long -> output.putLong(key, value)
                is Double -> output.putDouble(key, value)
                is Float -> output.putFloat(key, value)
                else -> {
                    val str = "$value"
                    if (str.length > 100) {
                        output.putString(key, str.substring(0, 100))
                    } else {
                        output.putString(key, str)
                    }
                }
            }
        }
        return output
    }

    fun setUserProperty(userPropertyPair: Pair<UserProperty, String>) {
        // An entry named FOO_BAR is sent as "foo_bar" to both Firebase and Flurry.
        val nameKey = userPropertyPair.first.name.lowercase(Locale.US)
        val value = userPropertyPair.second
        try {
            firebaseAnalytics.setUserProperty(nameKey, value)
            FlurryAgent.UserProperties.set(nameKey, value)
        } catch (e: Throwable) {
            e.recordError()
        }
    }
}
