/*
 * Holds the JSON payload for a check-up test: the user's lesson ids together with the problems and
 * patterns it includes.
 */
package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All three lists default to null when their key is absent, and only problems is a var, so it can
 * be replaced after parsing.
 */
@Keep
data class CheckUpTestInfoResponse(
    @Expose @SerializedName("user_lesson_id_list") val userLessonIdList: List<Int>? = null,
    @Expose @SerializedName("problems") var problems: List<ProblemInfo>? = null,
    @Expose @SerializedName("patterns") val patterns: List<PatternInfo>? = null,
) : Serializable {
    override fun toString(): String {
        return "CheckUpTestInfoResponse(userLessonIdList=$userLessonIdList, problems=$problems, patterns=$patterns)"
    }
}
