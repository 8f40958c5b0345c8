/*
 * Holds one test problem's result as mapped from JSON keys: the problem id, type, kind, level and
 * score.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Absent keys leave the id and score at zero and the strings null.
 */
@Keep
data class LevelTestProblemResult(
    @SerializedName("problem_id")
    val id: Int = 0,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("kind")
    val kind: String? = null,
    @SerializedName("level")
    val level: String? = null,
    @SerializedName("score")
    val score: Int = 0,
) : Serializable
