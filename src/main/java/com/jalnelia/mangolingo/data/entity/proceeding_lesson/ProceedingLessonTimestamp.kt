/*
 * Records a lesson item's timestamp event. Only round and sent can change after construction; they
 * start at 1 and false.
 */
package com.jalnelia.mangolingo.data.entity.proceeding_lesson

import androidx.annotation.Keep
import com.jalnelia.mangolingo.db.TimestampLessonType
import com.jalnelia.mangolingo.db.TimestampType

@Keep
data class ProceedingLessonTimestamp(
    val timestamp: Long = 0,
    val type: TimestampLessonType,
    val itemId: Int = 0,
    val timestampType: TimestampType,
    var round: Int = 1,
    var sent: Boolean = false
)
