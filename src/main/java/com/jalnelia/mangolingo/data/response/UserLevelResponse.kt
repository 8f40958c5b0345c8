/*
 * Carries a user's level values and point counts, filled by Gson from the JSON key in each
 * @SerializedName. Every parameter has a default, so Kotlin emits a no-argument constructor and
 * keys absent from the JSON keep these values: empty updatedAt, zero counts and points, and null
 * levels.
 */
package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserLevelResponse(
    @Expose
    @SerializedName(value = "updated_at")
    var updatedAt: String = "",
    @Expose
    @SerializedName(value = "init_test_count")
    val initTestCount: Int = 0,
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
    val lPoint: Int = 0,
) : Serializable
