/*
 * Immutable, Serializable Gson record holding a check time, a level, and a JSON string stored
 * under the placement_report key.
 */
package com.jalnelia.mangolingo.prefs

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UserLevelCommentCache(
    @SerializedName("checked_at")
    val checkedAt: Long,
    @SerializedName("level")
    val level: String,
    @SerializedName("placement_report")
    val jsonString: String
) : Serializable
