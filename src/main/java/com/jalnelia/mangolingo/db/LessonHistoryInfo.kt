/*
 * Describes one lesson history entry read by Gson; every field except lessonId has a default.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.PatternInfo
import java.io.Serializable

@Keep
data class LessonHistoryInfo(
    @SerializedName("lesson_id") val lessonId: Int,
    @SerializedName("index") val index: Int = 0,
    @SerializedName("inserted_at") val insertedAt: String = "",
    @SerializedName("pattern_info") val patternInfo: PatternInfo? = null,
    @SerializedName("medal") var medal: Int = 0
) : Serializable {
    /**
     * Medal codes run from 0 to 3; unranked is 0, which is also the default for medal.
     */
    companion object {
        const val MEDAL_UNRANKED = 0
        const val MEDAL_BRONZE = 1
        const val MEDAL_SILVER = 2
        const val MEDAL_GOLD = 3
    }
}
