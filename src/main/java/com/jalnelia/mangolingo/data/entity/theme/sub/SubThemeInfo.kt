/*
 * Groups the sub-themes under one main theme id and parcels them as that id, a count, then each
 * SubTheme written inline by its own writeToParcel. The creator reads the id, then calls
 * SubTheme.CREATOR as many times as the count, and each of those reads its own nested patterns.
 * SubThemeInfo, SubTheme and SimplePattern thus form one nested layout that must be read back in
 * exactly the order it was written.
 */
package com.jalnelia.mangolingo.data.entity.theme.sub

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class SubThemeInfo(
    @field:Expose @field:SerializedName("main_theme_id")
    val mainThemeId: Int,
    @field:Expose @field:SerializedName("sub_themes")
    val subThemes: List<SubTheme>,
): Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(mainThemeId)
        // List: its size, then each element
        out.writeInt(subThemes.size)
        for (subTheme in subThemes) {
            subTheme.writeToParcel(out, flags)
        }
    }

    class SubThemeInfoCreator: Parcelable.Creator<SubThemeInfo> {
        override fun createFromParcel(parcel: Parcel): SubThemeInfo {
            val subThemeInfo =
                SubThemeInfo(
                    mainThemeId = parcel.readInt(),
                    subThemes = List(parcel.readInt()) { SubTheme.CREATOR.createFromParcel(parcel) }
                )
            return subThemeInfo
        }

        override fun newArray(size: Int): Array<SubThemeInfo?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubThemeInfo> = SubThemeInfoCreator()
    }
}
