/*
 * Holds a stored record of a given type with its progress flags, saved data string, timestamps and
 * round, mapped by Gson and, unlike the other tables, neither Parcelable nor Serializable.
 */
package com.jalnelia.mangolingo.data.table

import androidx.annotation.Keep
import com.jalnelia.mangolingo.db.WelbeVelType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WelbeVelDataTable(
    @SerializedName("id") @Expose val id: Int = 0,
    @SerializedName("type") @Expose val type: WelbeVelType,
    @SerializedName("checked") @Expose var checked: Boolean = false,
    @SerializedName("in_progress") @Expose var inProgress: Boolean = false,
    @SerializedName("index") @Expose var index: Int = 0,
    @SerializedName("data") @Expose var data: String? = null, // 저장된 데이터
    @SerializedName("updated_at") @Expose var updatedAt: String = "",
    @SerializedName("date") @Expose var date: String = "",
    @SerializedName("round") @Expose var round: Int = 1
) {
    override fun equals(other: Any?): Boolean {
        // Only id, checked, inProgress and data decide equality, so records that differ only in
        // type, index, date, updatedAt or round count as equal.
        if (other is WelbeVelDataTable) {
            if (this.id == other.id && this.checked == other.checked
                && this.inProgress == other.inProgress && this.data == other.data
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Hashing id alone keeps equal records on equal hashes; records with the same id but different
     * flags share a hash yet compare unequal.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

}
