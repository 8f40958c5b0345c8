/*
 * Bundles check-up test info with a problem index, which toJson turns into a JSON string through
 * the shared gson instance, keyed by the SerializedName names.
 */
package com.jalnelia.mangolingo.data.entity.proceeding_lesson

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import java.io.Serializable

@Keep
data class ProceedingCheckUpTestData(
    @SerializedName("checkup_test_info") var checkUpTestInfo: CheckUpTestInfo,
    @SerializedName("problem_index") var problemIndex: Int
) : Serializable {
    fun toJson(): String {
        return gson.toJson(this)
    }
}
