/*
 * Value holder pairing a goal completion count with day and flag fields.
 */
package com.jalnelia.mangolingo.prefs.visit

import androidx.annotation.Keep

@Keep
data class CompleteDailyGoalsData(
    val firstVisit: Boolean,
    val completeCount: Int,
    val daysAfter: Int,
    val continuous: Boolean
)
