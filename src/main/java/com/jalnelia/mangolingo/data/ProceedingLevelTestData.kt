/*
 * Holds a level test in progress and its current problem position, ready for Java serialization or
 * JSON.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ProceedingLevelTestData(
    @SerializedName("level_test_info") var levelTestInfo: LevelTestInfo,
    @SerializedName(value = "problem_index") var problemIndex: Int
) : Serializable {
    /**
     * Builds JSON through gson; problemIndex appears under the problem_index key.
     */
    fun toJson(): String = gson.toJson(this)
}
