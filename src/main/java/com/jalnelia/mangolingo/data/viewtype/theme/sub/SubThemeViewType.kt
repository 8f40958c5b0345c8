/*
 * Describes one sub-theme with its ordered patterns, filled from JSON by Gson and passed between
 * Android components as a Parcel. The patterns are written inline: first their count, then each
 * pattern's own parcel data, and the Parcel constructor reads the count back and calls
 * SimplePattern's CREATOR that many times.
 */
package com.jalnelia.mangolingo.data.viewtype.theme.sub

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.theme.sub.SimplePattern

import java.io.Serializable

@Keep
data class SubThemeViewType(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("index") val index: Int,
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("description") val description: String,
    @Expose @SerializedName("patterns") val patterns: List<SimplePattern>,
    @Expose @SerializedName("is_first_sub_theme") val isFirstSubTheme: Boolean
) : Serializable, Parcelable {
    /**
     * Mirrors writeToParcel field for field; title and description are forced non-null, so a null
     * string there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        // the pattern count precedes the patterns themselves
        parcel.readInt().let { size ->
            ArrayList<SimplePattern>(size).apply {
                // Relies on SimplePattern reading back exactly what its writeToParcel wrote, or
                // every later read, including isFirstSubTheme, is misaligned.
                repeat(size) { add(SimplePattern.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(index)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(patterns.size)
        for (pattern in patterns) {
            // Passes the caller's flags on unchanged to each pattern.
            pattern.writeToParcel(out, flags)
        }
        // Written after all patterns, so it is read only once every pattern has been consumed.
        out.writeInt(if (isFirstSubTheme) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubThemeViewType> {
        override fun createFromParcel(parcel: Parcel): SubThemeViewType {
            return SubThemeViewType(parcel)
        }

        override fun newArray(size: Int): Array<SubThemeViewType?> {
            return arrayOfNulls(size)
        }
    }
}
