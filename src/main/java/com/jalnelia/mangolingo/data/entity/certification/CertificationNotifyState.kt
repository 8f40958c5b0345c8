/*
 * Lists the six certification notify stages in ascending order.
 */
package com.jalnelia.mangolingo.data.entity.certification

import androidx.annotation.Keep

@Keep
enum class CertificationNotifyState(
    val string: String,
    val percentage: Int,
    val index: Int,
) {
    /**
     * Percentages rise from 1 to 100, and index matches each constant's declaration position, from
     * 0 to 5.
     */
    FIRST_NOTIFY("first_notify", 1, 0),
    SECOND_NOTIFY("second_notify", 25, 1),
    THIRD_NOTIFY("third_notify", 50, 2),
    FOURTH_NOTIFY("fourth_notify", 75, 3),
    FIFTH_NOTIFY("fifth_notify", 90, 4),
    LAST_NOTIFY("last_notify", 100, 5),
    ;

    companion object
}
