/*
 * Response shape for a user's home card, holding the refresh time, the check-up test status and
 * two nested lists, and supporting Java serialization only, with no Parcel support. Kotlin callers
 * may omit the strings and get empty defaults, but they must always pass both lists. Serializing
 * an instance also serializes the two list objects.
 */
package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatusList
import com.jalnelia.mangolingo.data.entity.user_home_card.WrongProblemInfoList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UserHomeCardResponse(
    @Expose @SerializedName("user_id")
    val userId: String = "",
    @Expose @SerializedName("refreshed_at")
    var refreshedAt: String = "",
    @Expose @SerializedName("checkup_test_status")
    var checkUpTestStatus: String? = "",
    @Expose @SerializedName("lesson_id_status_list")
    var lessonIdStatusList: LessonIdStatusList,
    @Expose @SerializedName("wrong_problem_info_list")
    val wrongProblemList: WrongProblemInfoList
) : Serializable
