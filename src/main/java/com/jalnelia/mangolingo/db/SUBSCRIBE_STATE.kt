/*
 * Subscription states, where isEntitled is true only for ACTIVE, CANCELLED and IN_GRACE_PERIOD.
 */
package com.jalnelia.mangolingo.db

enum class SUBSCRIBE_STATE {
    ACTIVE,
    CANCELLED,
    IN_GRACE_PERIOD,
    ON_HOLD,
    PAUSED,
    EXPIRED;

    fun isEntitled(): Boolean {
        return this == ACTIVE || this == CANCELLED || this == IN_GRACE_PERIOD
    }
}
