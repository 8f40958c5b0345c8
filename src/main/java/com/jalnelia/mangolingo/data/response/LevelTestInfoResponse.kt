/*
 * Holds a level-test payload read from JSON by Gson: a level string and a replaceable list of
 * problems. Both are nullable and stay null when absent. Parcelize generates the Parcelable code.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LevelTestInfoResponse(
    @Expose
    @SerializedName(value = "level")
    val level: String? = null,

    @Expose
    @SerializedName("problems")
    var problems: List<ProblemInfo>? = null

):Serializable, Parcelable
