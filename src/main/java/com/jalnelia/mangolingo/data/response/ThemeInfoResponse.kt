/*
 * Bundles the main theme list with the user's theme data as read by Gson and lets both pass
 * through a Parcel. The parcel holds the list size, each MainTheme, then one UserTheme, and the
 * private constructor reads them back in that order through CREATOR.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import java.io.Serializable

@Keep
data class ThemeInfoResponse(
    @SerializedName("main_themes") @Expose val themes: List<MainTheme>,
    @SerializedName("user_theme") @Expose val userTheme: UserTheme,
) : Serializable, Parcelable {
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { MainTheme.CREATOR.createFromParcel(parcel) },
        UserTheme.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(themes.size)
        for (theme in themes) {
            theme.writeToParcel(parcel, flags)
        }
        // Written after the list, so the reader reaches UserTheme only after reading exactly size
        // themes; userTheme is non-null, so it has no 0/1 marker.
        userTheme.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemeInfoResponse> {
        override fun createFromParcel(parcel: Parcel): ThemeInfoResponse {
            return ThemeInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<ThemeInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
