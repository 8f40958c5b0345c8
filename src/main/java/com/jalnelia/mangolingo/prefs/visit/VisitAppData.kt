/*
 * Value holder of a visit count, a day count and two flags.
 */
package com.jalnelia.mangolingo.prefs.visit

import androidx.annotation.Keep

@Keep
data class VisitAppData(
    val visitCount: Int,
    val daysAfter: Int,
    val continuous: Boolean,
    val firstVisit: Boolean,
)
