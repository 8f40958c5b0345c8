/*
 * Holds one day's active-time record; every field has a default, which gives a no-argument
 * constructor.
 */
package com.jalnelia.mangolingo.data.entity

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * sent is the only var, so it can be flipped on an existing record.
 */
@Keep
data class ActiveTimeInfo (
    @Expose
    @SerializedName("date")
    val date: String = "",
    @Expose
    @SerializedName("day_of_week")
    val dayOfWeek: Int = 0,
    @Expose
    @SerializedName("seconds")
    val seconds: Int = 0,
    @Expose
    @SerializedName("sent")
    var sent: Boolean = false,
    @Expose
    @SerializedName("milliseconds")
    val milliseconds: Int = 0
): Serializable
