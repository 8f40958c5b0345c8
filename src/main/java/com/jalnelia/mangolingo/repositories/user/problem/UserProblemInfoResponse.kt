/*
 * Holds one user's record for a problem as Gson reads it from JSON: a wrong-answer count, a list
 * of boolean answers, an update time kept as a raw string, and the embedded SimpleProblemInfo.
 * Parcelize lets it travel in Android bundles, while Serializable allows Java serialization.
 */
package com.jalnelia.mangolingo.repositories.user.problem

import android.os.Parcelable

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserProblemInfoResponse(
    @SerializedName("wrong_count")
    @Expose
    var wrongCount: Int = 0,
    @SerializedName("answer_list")
    @Expose
    var answerList: ArrayList<Boolean>? = null,
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,
    @SerializedName("simple_problem")
    @Expose
    val simpleProblem: SimpleProblemInfo? = null
) : Parcelable, Serializable {
    /**
     * This explicit toString takes the place of the data-class one and prints all four fields,
     * with answerList shown by ArrayList's own format, such as [true, false].
     */
    override fun toString(): String {
        return "UserProblemInfoResponse(wrongCount=$wrongCount, answerList=$answerList, UpdatedAt=$updatedAt, simpleProblem=$simpleProblem)"
    }
}
