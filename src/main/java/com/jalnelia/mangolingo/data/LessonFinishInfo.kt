/*
 * Outcome of finishing a lesson as parsed by Gson; absent keys keep the defaults, so pass is
 * false, score and medal are 0, and userLevel is null.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.db.UserLevel

import java.io.Serializable

@Keep
data class LessonFinishInfo(
    @SerializedName("user_level")
    val userLevel: UserLevel? = null,
    @SerializedName("pass")
    val pass: Boolean = false,
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("medal")
    val medal: Int = 0
) : Serializable
