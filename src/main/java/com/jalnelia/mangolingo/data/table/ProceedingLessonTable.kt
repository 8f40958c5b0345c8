/*
 * Describes an in-progress lesson item by round, type, item id and raw data string, with no
 * serialization interfaces.
 */
package com.jalnelia.mangolingo.data.table

import androidx.annotation.Keep
import com.jalnelia.mangolingo.db.ProceedingLessonType

@Keep
data class ProceedingLessonTable(
    val round: Int?,
    val type: ProceedingLessonType,
    val itemId: Int = 0,
    val rawData: String
) {
    /**
     * Combines all four fields with the 31 multiplier, matching equals; a null round contributes
     * 0.
     */
    override fun hashCode(): Int {
        var result = round.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + rawData.hashCode()
        return result
    }

    override fun equals(other: Any?) = other is ProceedingLessonTable
            && round == other.round
            && type == other.type
            && itemId == other.itemId
            && rawData == other.rawData
}
