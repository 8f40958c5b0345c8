/*
 * Classifies a subscription against the current clock into a SUBSCRIBE_STATE from its expiry
 * timestamp, from whether paymentState equals 1, and from its auto-renew flag.
 */
package com.jalnelia.mangolingo.db

import java.util.Calendar
import java.util.Date

// Derives the subscription state from expiry time, payment state and auto-renewal
fun UserSubscribe.resolveSubscribeState(): SUBSCRIBE_STATE {
    val expirationDate = Date(endTimeStampMs)
    val now = Calendar.getInstance().time
    // Counts as expired only when now is strictly after the expiry, so the default endTimeStampMs
    // of 0 always reads as expired.
    val isExpired = now.after(expirationDate)
    val isPaid = paymentState == 1
    // The branches cover each expired/paid pair: a future expiry with paymentState 0 reaches else
    // and gives IN_GRACE_PERIOD.
    return when {
        isExpired and isPaid -> {
            if (autoRenewing) SUBSCRIBE_STATE.PAUSED
            else SUBSCRIBE_STATE.EXPIRED
        }

        isExpired and !isPaid -> SUBSCRIBE_STATE.ON_HOLD
        !isExpired and isPaid -> {
            if (autoRenewing) SUBSCRIBE_STATE.ACTIVE
            else SUBSCRIBE_STATE.CANCELLED
        }

        else -> SUBSCRIBE_STATE.IN_GRACE_PERIOD
    }
}
