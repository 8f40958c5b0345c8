/*
 * Carries one study-board entry: its type, checked and in-progress flags, an optional data
 * payload, index, dates and round, each with a Gson name. Equality is narrowed by hand to id,
 * checked, inProgress and data, and hashCode is kept in step with it.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WelbeVelData(
    @Expose @SerializedName("id") val id: Int=0,
    @Expose @SerializedName("type") val type: WelbeVelType,
    @Expose @SerializedName("checked") var checked: Boolean = false,
    @Expose @SerializedName("in_progress") var inProgress: Boolean = false,
    @Expose @SerializedName("index") var index: Int = 0,
    @Expose @SerializedName("data") var data: String? = null,
    @Expose @SerializedName("updated_at") var updatedAt: String = "",
    @Expose @SerializedName("date") var date: String = "",
    @Expose @SerializedName("round") var round: Int = 1,
) {
    /**
     * Type, index, dates and round are ignored, so two entries of different types that share an
     * id, flags and data compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is WelbeVelData) {
            if (id == other.id && checked == other.checked && inProgress == other.inProgress && data == other.data) {
                return true
            }
        }
        return false
    }

    /**
     * Mixes the same four fields as equals so that equal objects hash alike; for example, id 3,
     * checked true, inProgress false and data null give 3*31+1231, then *31+1237, then *31+0,
     * which is 1310711.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + checked.hashCode()
        result = 31 * result + inProgress.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
