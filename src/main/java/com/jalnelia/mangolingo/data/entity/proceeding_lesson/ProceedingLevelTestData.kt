/*
 * Pairs level test info with a problem index. toJson renders both through the shared gson instance
 * under level_test_info and problem_index.
 */
package com.jalnelia.mangolingo.data.entity.proceeding_lesson

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class ProceedingLevelTestData(
    @SerializedName("level_test_info") var levelTestInfo: LevelTestInfo,
    @SerializedName("problem_index") var problemIndex: Int
) : Serializable {
    fun toJson(): String {
        return gson.toJson(this)
    }
}
