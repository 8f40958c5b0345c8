/*
 * Records one finished problem of a lesson: the lesson and problem ids, its ProblemInfo, cache
 * type, round and completion time, each with a Gson key. JvmField exposes the properties as plain
 * Java fields. equals, hashCode and toString are written by hand over the same seven fields,
 * including complete, which is declared in the body and starts as true.
 */
package com.jalnelia.mangolingo.db

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

class SimpleProblemCache(
    @Expose
    @SerializedName("lesson_id")
    @JvmField val lessonId: Int,
    @Expose
    @SerializedName("problem_id")
    @JvmField val problemId: Int,
    @Expose
    @SerializedName("problem_info")
    @JvmField var problemInfo: ProblemInfo,
    @Expose
    @SerializedName("problem_cache_type")
    @JvmField var problemCacheType: ProblemCacheType,
    @Expose
    @SerializedName("round")
    @JvmField var round: Int,
    @Expose
    @SerializedName("completed_timestamp")
    @JvmField var completedTimestamp: Long,
) {
    /**
     * Being outside the constructor, complete is never a constructor argument and can only change
     * after the object exists.
     */
    @Expose
    @SerializedName("complete")
    @JvmField var complete: Boolean = true

    /**
     * Folds the same fields that equals compares, each step multiplying by 31 and adding the next
     * hash, with complete mapped to 1 or 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = lessonId.hashCode()
        // For lessonId 1 and problemId 2 this step gives 1*31+2 = 33 before the later fields are
        // added.
        result = result * 31 + problemId.hashCode()
        result = result * 31 + problemInfo.hashCode()
        result = result * 31 + problemCacheType.hashCode()
        result = result * 31 + round.hashCode()
        result = result * 31 + (if (complete) 1 else 0)
        result = result * 31 + completedTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleProblemCache(" +
                "lessonId=$lessonId, " +
                "problemId=$problemId, " +
                "problemInfo=$problemInfo, " +
                "problemCacheType=$problemCacheType, " +
                "round=$round, " +
                "complete=$complete, " +
                "completedTimestamp=$completedTimestamp" +
                ")"
    }

    /**
     * Checks identity, then type, then each field in turn, and returns false at the first
     * difference. Because most fields are var, changing one after the object is put in a
     * hash-based set or map changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is SimpleProblemCache -> return false
            this.lessonId != other.lessonId -> return false
            this.problemId != other.problemId -> return false
            // This relies on ProblemInfo's own equals.
            this.problemInfo != other.problemInfo -> return false
            this.problemCacheType != other.problemCacheType -> return false
            this.round != other.round -> return false
            this.complete != other.complete -> return false
            this.completedTimestamp != other.completedTimestamp -> return false
        }
        return true
    }
}
