/*
 * Carries one problem's result in a level test, with its id from problem_id plus type, kind, level
 * and score, filled by Gson with zero or null defaults when a field is missing.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LevelTestProblemResult(
    @SerializedName("problem_id") @Expose val id: Int = 0,
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("kind") @Expose val kind: String? = null,
    @SerializedName("level") @Expose val level: String? = null,
    @SerializedName("score") @Expose val score: Int = 0,
) : Serializable
