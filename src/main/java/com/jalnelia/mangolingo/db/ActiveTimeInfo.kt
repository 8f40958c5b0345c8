/*
 * One Room row per date string, serialized to JSON under snake_case names; sent is the only
 * mutable field and is what getListExcludingDate filters on.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
@Entity
data class ActiveTimeInfo(
    @PrimaryKey @SerializedName("date") val date: String = "",
    @SerializedName("day_of_week") val dayOfWeek: Int = 0,
    @SerializedName("seconds") val seconds: Int = 0,
    @SerializedName("sent") var sent: Boolean = false
)
