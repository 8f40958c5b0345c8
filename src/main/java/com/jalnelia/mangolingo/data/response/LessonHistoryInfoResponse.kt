/*
 * Holds one lesson history entry as Gson decodes it; every field except lessonId has a default for
 * when the JSON omits it. Medal stays mutable, and the companion constants name its values.
 */
package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LessonHistoryInfoResponse(
    @Expose
    @SerializedName("lesson_id")
    val lessonId: Int,
    @Expose
    @SerializedName("index")
    val index: Int = 0,
    @Expose
    @SerializedName("inserted_at")
    val insertedAt: String = "",
    @Expose
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @Expose
    @SerializedName("pattern_info")
    val patternInfo: PatternInfo? = null,
    @Expose
    @SerializedName("medal")
    var medal: Int = 0,
): Serializable {
    companion object {
        const val MEDAL_UNRANKED = 0
        const val MEDAL_BRONZE = 1
        const val MEDAL_SILVER = 2
        const val MEDAL_GOLD = 3
        /**
         * Codes 0 to 3 rise from unranked to gold, while the skip code stands apart at 10.
         */
        const val MEDAL_SKIP = 10
    }
}
