/*
 * Describes one settings item that Gson fills from JSON and that can pass between Android
 * components as a Parcelable. Equality and hashing use id alone, so two items that differ only in
 * code, name or title are treated as the same item. Parcel fields are written and read back in one
 * fixed order.
 */
package com.jalnelia.mangolingo.data.entity.setting

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GarvaVik(
    @SerializedName("id") @Expose val id: Int = 0,
    @SerializedName("code") @Expose val code: Int,
    @SerializedName("name") val name: String,
    @SerializedName("title") val title: String,
    @SerializedName("updated_at") @Expose val updatedAt: Long = System.currentTimeMillis(),
    @SerializedName("iconResId") @Expose val iconResId: Int? = null,
) : Parcelable, Serializable {
    /**
     * Null or any object that is not a GarvaVik is unequal; otherwise only id decides.
     */
    override fun equals(other: Any?): Boolean {
        val otherItem = other as? GarvaVik ?: return false

        if (this.id != otherItem.id) return false

        return true
    }

    /**
     * Hashing id alone keeps equal items on equal hash codes.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    // 1. Parcelable 구현을 위해 writeToParcel 메서드 추가
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(code)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeLong(updatedAt)
        // A null icon is written as a single 0 flag, and a set icon as flag 1 followed by its
        // value; for example, 7 is written as 1, 7.
        if (iconResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconResId)
        }
    }

    // 2. Parcelable 구현을 위해 describeContents 메서드 추가
    override fun describeContents(): Int {
        return 0
    }

    // 3. Parcelable 구현을 위해 CREATOR 객체 추가
    companion object CREATOR : Parcelable.Creator<GarvaVik> {
        override fun createFromParcel(parcel: Parcel): GarvaVik {
            return GarvaVik(
                id = parcel.readInt(),
                code = parcel.readInt(),
                name = parcel.readString()!!,
                title = parcel.readString()!!,
                updatedAt = parcel.readLong(),
                iconResId = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<GarvaVik?> {
            return arrayOfNulls(size)
        }
    }
}
