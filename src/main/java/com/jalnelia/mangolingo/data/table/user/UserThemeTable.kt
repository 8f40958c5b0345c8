/*
 * Holds a user's theme record read by Gson and sends it across Android Parcels, where
 * writeToParcel and CREATOR must keep the same field order, with each optional id written as a
 * presence flag followed by its value only when present.
 */
package com.jalnelia.mangolingo.data.table.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserThemeTable(
    @Expose
    @SerializedName("id")
    val id: Int = 0,
    @Expose
    @SerializedName("current_theme_id")
    val currentThemeId: Int? = null,
    @Expose
    @SerializedName("next_theme_id")
    val nextThemeId: Int? = null
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: id 7, currentThemeId 5 and nextThemeId null write the ints 7, 1, 5, 0, so an
        // absent id takes one int and a present one takes two.
        out.writeInt(id)
        // nullable 값은 존재 여부(0/1)를 먼저 기록한다.
        if (currentThemeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(currentThemeId)
        }

        if (nextThemeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nextThemeId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserThemeTable> = object : Parcelable.Creator<UserThemeTable> {
            override fun createFromParcel(parcel: Parcel): UserThemeTable {
                // Named arguments are evaluated in source order, so each presence flag is read
                // just before its value; a flag of 0 consumes no further int and yields null.
                return UserThemeTable(
                    id = parcel.readInt(),
                    currentThemeId = if (parcel.readInt() != 0) parcel.readInt() else null,
                    nextThemeId = if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<UserThemeTable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
