/*
 * Carries one server-sent setting: a key with an integer value and a string value, either of which
 * may be unset.
 */
package com.jalnelia.mangolingo.data.entity

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ServerInfo(
    @Expose
    @SerializedName("key")
    val key: String? = null,
    @Expose
    @SerializedName("val_int")
    val valInt: Int = 0,
    @Expose
    @SerializedName("val_str")
    val valStr: String? = null
) : java.io.Serializable {
    /**
     * Folds the three fields with the usual 31 multiplier and counts a null key or valStr as 0,
     * which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + valInt
        result = 31 * result + (valStr?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerInfo) return false

        if (key != other.key) return false
        if (valInt != other.valInt) return false
        if (valStr != other.valStr) return false

        return true
    }
}
