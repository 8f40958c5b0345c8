/*
 * Carries the main theme list that Gson fills from main_themes and lets it pass through a Parcel.
 * writeToParcel and the private constructor, reached through CREATOR, must write and read the
 * fields in the same order.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import java.io.Serializable

@Keep
data class SimpleThemeInfoResponse(
    @SerializedName("main_themes") @Expose val themes: List<MainTheme>
) : Serializable, Parcelable {
    // The list is stored as its size followed by the items
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { MainTheme.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes only 0, so the reader rebuilds an empty list.
        parcel.writeInt(themes.size)
        for (theme in themes) {
            theme.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, so this class reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleThemeInfoResponse> {
        override fun createFromParcel(parcel: Parcel): SimpleThemeInfoResponse {
            return SimpleThemeInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<SimpleThemeInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
