/*
 * Holds a placement report: a level with comment lines, four separate points, a vgsl string and an
 * overall comment. Gson reads it from snake_case keys, and java.io.Serializable lets it travel by
 * Java serialization.
 */
package com.jalnelia.mangolingo.data.entity

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PlacementReportInfo(
    @SerializedName("vgsl") @Expose val vgsl: String,
    @SerializedName("level") @Expose val level: Int,
    @SerializedName("level_comment") @Expose val levelComment: List<String>,
    @SerializedName("point_v") @Expose val pointV: Int,
    @SerializedName("point_g") @Expose val pointG: Int,
    @SerializedName("point_s") @Expose val pointS: Int,
    @SerializedName("point_l") @Expose val pointL: Int,
    @SerializedName("comment") @Expose val comment: String
) : Serializable
