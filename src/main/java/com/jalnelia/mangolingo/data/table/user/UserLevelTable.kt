package com.jalnelia.mangolingo.data.table.user

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// 사용자의 고정수준
@Keep
data class UserLevelTable (
    var updatedAt: String = "",                                              // 수준을 설정한 시간
    @Expose
    @SerializedName(value = "init_test_count")
    val initTestCount: Int = 0,                                             // init-test를 한 횟수

    @Expose
    @SerializedName(value = "level_v")
    val vLevel: String? = null,
    @Expose
    @SerializedName(value = "level_g")
    val gLevel: String? = null,
    @Expose
    @SerializedName(value = "level_s")
    val sLevel: String? = null,
    @Expose
    @SerializedName(value = "level_l")
    val lLevel: String? = null,
    @Expose
    @SerializedName(value = "point_v")
    val vPoint: Int = 0,
    @Expose
    @SerializedName(value = "point_g")
    val gPoint: Int = 0,
    @Expose
    @SerializedName(value = "point_s")
    val sPoint: Int = 0,
    @Expose
    @SerializedName(value = "point_l")
    val lPoint: Int = 0
) : Serializable
