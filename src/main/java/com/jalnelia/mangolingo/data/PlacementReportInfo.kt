/*
 * Holds a placement report mapped from JSON keys: the vgsl string, a numeric level with its list
 * of comment lines, four point scores and a free-text comment. No field has a default.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PlacementReportInfo(
    @SerializedName("vgsl")
    val vgsl: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("level_comment")
    val levelComment: List<String>,
    @SerializedName("point_v")
    val pointV: Int,
    @SerializedName("point_g")
    val pointG: Int,
    @SerializedName("point_s")
    val pointS: Int,
    @SerializedName("point_l")
    val pointL: Int,
    @SerializedName("comment")
    val comment: String,
) : Serializable
