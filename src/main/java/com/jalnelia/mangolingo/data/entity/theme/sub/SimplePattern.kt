/*
 * Flattens one pattern record, mapped from JSON through the Gson field names, into an Android
 * Parcel and rebuilds it field by field. writeToParcel and SimplePatternCreator.createFromParcel
 * must visit the fields in the same order: id, displayString, updatedAt, lessonId, then the medal
 * flag and value. A Parcel carries no field names. SubTheme writes and reads these records inline
 * through this same pair, so any change to the layout here shifts every record written after it.
 */
package com.jalnelia.mangolingo.data.entity.theme.sub

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class SimplePattern(
    @field:Expose @field:SerializedName("id")
    val id: Int,
    @field:Expose @field:SerializedName("display_string")
    val displayString: String,
    @field:Expose @field:SerializedName("updated_at")
    val updatedAt: String? = null,
    @field:Expose @field:SerializedName("user_lesson_id")
    val lessonId: Int,
    @field:Expose @field:SerializedName("medal")
    val medal: Int? = null,
): Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(displayString)
        out.writeString(updatedAt)
        out.writeInt(lessonId)
        // Nullable medal: a presence flag, then the value when present
        if (medal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(medal)
        }
    }

    class SimplePatternCreator: Parcelable.Creator<SimplePattern> {
        override fun createFromParcel(parcel: Parcel): SimplePattern {
            val pattern = SimplePattern(
                id = parcel.readInt(),
                displayString = parcel.readString()!!,
                updatedAt = parcel.readString(),
                lessonId = parcel.readInt(),
                medal = when (parcel.readInt()) {
                    // Any flag other than 0 reads a value, so medal = 3 round-trips as 1 then 3,
                    // and null round-trips as a lone 0.
                    0 -> null
                    else -> parcel.readInt()
                }
            )
            return pattern
        }

        override fun newArray(size: Int): Array<SimplePattern?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimplePattern> = SimplePatternCreator()
    }
}
