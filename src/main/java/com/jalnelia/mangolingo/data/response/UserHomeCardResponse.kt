package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatusList
import com.jalnelia.mangolingo.data.entity.user_home_card.WrongProblemInfoList

import hd.a_2
import hd.c_2

import java.io.Serializable

/**
 * Not Parcelable. The two list fields have no defaults, and serializing this object requires their
 * types to be serializable as well.
 */
@Keep
data class UserHomeCardResponse(
    @a_2 @c_2("user_id")
    val userId: String = "",
    @a_2 @c_2("refreshed_at")
    var refreshedAt: String = "",
    @a_2 @c_2("checkup_test_status")
    var checkUpTestStatus: String? = "",
    @a_2 @c_2("lesson_id_status_list")
    var lessonIdStatusList: LessonIdStatusList,
    @a_2 @c_2("wrong_problem_info_list")
    val wrongProblemList: WrongProblemInfoList
) : Serializable
