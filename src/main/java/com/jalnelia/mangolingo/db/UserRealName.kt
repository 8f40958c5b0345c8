/*
 * Carries the id and new real name passed to updateRealName; Gson maps realName to the key
 * real_name.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserRealName(
    @Expose
    @SerializedName("id")
    var id: String,
    @Expose
    @SerializedName("real_name")
    var realName: String,
)
