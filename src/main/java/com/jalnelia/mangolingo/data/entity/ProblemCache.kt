/*
 * Holds one problem's cached lesson progress, read and written by Gson under snake_case keys and
 * passed between Android components as a Parcelable or Serializable. Lesson, problem, cache type
 * and round identify an entry, and the remaining vars carry progress that equality ignores.
 */
package com.jalnelia.mangolingo.data.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.db.ProblemCacheType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ProblemCache(
    @Expose
    @SerializedName("lesson_id")
    val lessonId: Int = 0,
    @Expose
    @SerializedName("problem_id")
    val problemId: Int,
    @Expose
    @SerializedName("problem_cache_type")
    var problemCacheType: ProblemCacheType,
    @Expose
    @SerializedName("round")
    var round: Int = 0,
    @Expose
    @SerializedName("problem_type")
    var problemType: String?,
    @Expose
    @SerializedName("problem_info")
    var problemInfo: ProblemInfo,
    @Expose
    @SerializedName("problem_index")
    var problemIndex: Int = 0,
    @Expose
    @SerializedName("complete")
    var complete: Boolean = false,
    @Expose
    @SerializedName("completed_timestamp")
    var completedTimestamp: Long = 0
) : Parcelable, java.io.Serializable, Cloneable {
    /**
     * Compares only the four identity keys, so marking a copy complete or moving its problemIndex
     * keeps it equal to the stored entry.
     */
    override fun equals(other: Any?): Boolean {
        return other is ProblemCache && this.lessonId == other.lessonId && this.problemId == other.problemId && this.problemCacheType == other.problemCacheType && this.round == other.round
    }

    override fun toString(): String {
        return "ProblemCache(lessonId=$lessonId, problemId=$problemId, problemCacheType=$problemCacheType, round=$round, problemType=$problemType, problemInfo=$problemInfo, problemIndex=$problemIndex, complete=$complete, completedTimestamp=$completedTimestamp)"
    }

    /**
     * Only problemInfo goes through its own clone. The other fields are handed over as they are,
     * and problemType's String is shared.
     */
    public override fun clone(): ProblemCache {
        return ProblemCache(lessonId, problemId, problemCacheType, round, problemType, problemInfo.clone(), problemIndex, complete, completedTimestamp)
    }

    /**
     * Adds the hashes of three equality keys and leaves out round. Entries that differ only by
     * round therefore share a hash. For example, lessonId 1 with problemId 2 and lessonId 2 with
     * problemId 1 sum alike under the same cache type.
     */
    override fun hashCode(): Int {
        return lessonId.hashCode() + problemId.hashCode() + problemCacheType.hashCode()
    }
}
