/*
 * Holds one lesson timestamp entry for an item, where round starts at 1 and sent starts false, and
 * both can change after creation.
 */
package com.jalnelia.mangolingo.data.table

import androidx.annotation.Keep
import com.jalnelia.mangolingo.db.TimestampLessonType
import com.jalnelia.mangolingo.db.TimestampType

@Keep
data class ProceedingLessonTimestampTable(
    val timestamp: Long = 0,
    val type: TimestampLessonType,
    val itemId: Int = 0,
    val timestampType: TimestampType,
    var round: Int = 1,
    var sent: Boolean = false,
)
