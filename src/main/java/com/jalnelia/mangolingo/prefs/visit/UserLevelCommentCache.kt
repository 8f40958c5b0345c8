/*
 * Gson maps checked_at, level and placement_report onto these fields, with placement_report
 * landing in jsonString.
 */
package com.jalnelia.mangolingo.prefs.visit

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserLevelCommentCache(
    @SerializedName("checked_at") val checkedAt: Long,
    @SerializedName("level") val level: String,
    @SerializedName("placement_report") val jsonString: String,
): Serializable
