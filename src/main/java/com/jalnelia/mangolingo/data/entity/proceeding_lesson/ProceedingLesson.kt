/*
 * Records a lesson's nullable round, its type and item id, and keeps its payload as a raw string.
 */
package com.jalnelia.mangolingo.data.entity.proceeding_lesson

import androidx.annotation.Keep
import com.jalnelia.mangolingo.db.ProceedingLessonType

@Keep
data class ProceedingLesson(
    val round: Int?,
    val type: ProceedingLessonType,
    val itemId: Int = 0,
    val rawData: String
)
