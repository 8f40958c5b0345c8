/*
 * Describes the outcome of finishing a lesson: the user's level, whether it passed, the score, the
 * correct-answer count, the problems and a medal value, each with a default.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * problems is a var, so unlike the other fields its list can be replaced after construction;
 * userLevel and problems default to null.
 */
@Keep
@Parcelize
data class LessonFinishInfoResponse(
    @Expose @SerializedName("user_level") val userLevel: UserLevel? = null,
    @Expose @SerializedName("pass") val pass: Boolean = false,
    @Expose @SerializedName("score") val score: Int = 0,
    @Expose @SerializedName("num_of_correct_answers") val numOfCorrectAnswer: Int = 0,
    @Expose @SerializedName("problems") var problems: List<ProblemInfo>? = null,
    @Expose @SerializedName("medal") val medal: Int = 0

) : Serializable, Parcelable
