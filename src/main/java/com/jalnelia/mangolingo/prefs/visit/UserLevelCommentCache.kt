package com.jalnelia.mangolingo.prefs.visit

import androidx.annotation.Keep
import hd.c_2
import java.io.Serializable

@Keep
data class UserLevelCommentCache(
    @c_2("checked_at") val checkedAt: Long,
    @c_2("level") val level: String,
    @c_2("placement_report") val jsonString: String,
): Serializable
