/*
 * Pairs a CheckUpTestInfo with a problem index. toJson uses gson to turn the whole object, both
 * fields included, into a JSON string.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.repositories.CheckUpTestInfo

import java.io.Serializable

@Keep
data class ProceedingCheckUpTestData(
    @SerializedName("checkup_test_info")
    var checkUpTestInfo: CheckUpTestInfo,
    @SerializedName("problem_index")
    var problemIndex: Int
) : Serializable {
    fun toJson(): String {
        return gson.toJson(this)
    }
}
