/*
 * Holds a check-up test payload that Gson maps from JSON: lesson ids, problems and patterns. It
 * can be passed between components as a Parcelable or a Serializable.
 */
package com.jalnelia.mangolingo.repositories.checkup

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CheckUpTestInfo (
    @SerializedName("user_lesson_id_list")
    @Expose
    val userLessonIdList: List<Int>? = null,
    @SerializedName("problems")
    @Expose
    var problems: List<ProblemInfo>? = null,
    @SerializedName("patterns")
    @Expose
    val patterns: List<PatternInfo>? = null,
    var startIndex: Int = 0
): Serializable, Parcelable
