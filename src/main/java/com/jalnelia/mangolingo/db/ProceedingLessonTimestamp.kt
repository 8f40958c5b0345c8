/*
 * Tags a typed item with a Long time and a TimestampType.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep

@Keep
data class ProceedingLessonTimestamp(
    val timestamp: Long = 0L,
    val type: String,
    val itemId: Int = 0,
    val timestampType: TimestampType
)
