/*
 * A keyed setting read from JSON, carrying an integer value, a string value, or both.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Absent JSON fields leave key and valStr null and valInt 0.
 */
@Keep
data class ServerInfo(
    @SerializedName(value = "key") val key: String? = null,
    @SerializedName(value = "val_int") val valInt: Int = 0,
    @SerializedName(value = "val_str") val valStr: String? = null,
) : Serializable
