/*
 * Holds one pattern row for display, filled from JSON by Gson and passed between Android
 * components as a Parcel or Serializable. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order, and CREATOR is what the platform calls to rebuild an instance.
 */
package com.jalnelia.mangolingo.data.viewtype.theme.sub

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class SimplePatternViewType(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("display_string") val displayString: String,
    @Expose @SerializedName("updated_at") val updatedAt: String? = null,
    @Expose @SerializedName("medal") val medal: Int? = null,
    @SerializedName("is_current_pattern") var isCurrentPattern: Boolean = false,
    @SerializedName("has_update") var hasUpdate: Boolean = false,
    @SerializedName("user_lesson_id") val lessonId: Int
) : Serializable, Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; displayString is forced non-null, so a
     * null string in that slot throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        // a presence flag precedes the medal value
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(displayString)
        out.writeString(updatedAt)
        // For medal = 5 this writes 1 then 5; for null it writes only 0, which is why the reader
        // checks the flag before reading another int.
        out.writeInt(medal?.let { 1 } ?: 0)
        medal?.let { out.writeInt(it) }
        // Booleans go as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isCurrentPattern) 1 else 0)
        out.writeInt(if (hasUpdate) 1 else 0)
        out.writeInt(lessonId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimplePatternViewType> {
        override fun createFromParcel(parcel: Parcel): SimplePatternViewType {
            return SimplePatternViewType(parcel)
        }

        override fun newArray(size: Int): Array<SimplePatternViewType?> {
            return arrayOfNulls(size)
        }
    }
}
