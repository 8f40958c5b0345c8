/*
 * Carries what a check-up test needs before it starts: user lesson ids and pattern entries, mapped
 * from JSON keys by Gson and passable between components as a Parcelable.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Both lists are nullable and default to null, so readers must handle a reply that omits either
 * key.
 */
@Keep
@Parcelize
data class CheckUpTestReadyInfoResponse(
    @Expose @SerializedName("user_lesson_id_list") val userLessonIdList: List<Int>? = null,
    @Expose @SerializedName("patterns") val patterns: List<PatternInfo>? = null

) : Serializable, Parcelable
