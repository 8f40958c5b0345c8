/*
 * Pairs a main theme id with its sub themes as Gson reads them from JSON and lets the pair pass
 * through a Parcel. The layout is the id, then the list size, then each sub theme; the private
 * constructor reads them back in that order, so it and writeToParcel must change together.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme
import java.io.Serializable

@Keep
data class SubThemeInfoResponse(
    @SerializedName("main_theme_id") @Expose val mainThemeId: Int,
    @SerializedName("sub_themes") @Expose val subThemes: List<SubTheme>
) : Serializable, Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        List(parcel.readInt()) { SubTheme.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mainThemeId)
        // The size comes before the items so the reader knows how many records to read; for 3 sub
        // themes the parcel holds the id, 3, then three records.
        parcel.writeInt(subThemes.size)
        for (subTheme in subThemes) {
            subTheme.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubThemeInfoResponse> {
        override fun createFromParcel(parcel: Parcel): SubThemeInfoResponse {
            return SubThemeInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<SubThemeInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
