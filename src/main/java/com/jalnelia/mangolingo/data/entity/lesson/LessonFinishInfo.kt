/*
 * Describes the outcome of a finished lesson as mapped from JSON: pass flag, score, correct-answer
 * count, problems, medal and an optional user level.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * medal defaults to LessonHistoryInfo.MEDAL_UNRANKED (0), and problems is a var so it can be
 * replaced after construction. The class is only Serializable, which is why LessonFinishResultInfo
 * parcels it with writeSerializable.
 */
@Keep
data class LessonFinishInfo(
    @SerializedName("user_level") @Expose val userLevel: UserLevel? = null,
    @SerializedName("pass") @Expose val pass: Boolean = false,
    @SerializedName("score") @Expose val score: Int = 0,
    @SerializedName("num_of_correct_answers") @Expose val numOfCorrectAnswer: Int = 0,
    @SerializedName("problems") @Expose var problems: List<ProblemInfo>? = null,
    @SerializedName("medal") @Expose val medal: Int = LessonHistoryInfo.MEDAL_UNRANKED
) : Serializable
