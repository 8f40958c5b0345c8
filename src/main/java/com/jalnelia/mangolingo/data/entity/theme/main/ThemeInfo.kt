/*
 * Bundles the list of main themes with the user's theme choice and writes them to a Parcel as a
 * count, then each theme in list order, then the user theme.
 */
package com.jalnelia.mangolingo.data.entity.theme.main

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ThemeInfo(
    @SerializedName("main_themes") @Expose val themes: List<MainTheme>,
    @SerializedName("user_theme") @Expose val userTheme: UserTheme,
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader how many MainTheme blocks come before UserTheme starts, and
        // an empty list writes just 0.
        parcel.writeInt(themes.size)
        themes.forEach { it.writeToParcel(parcel, flags) }
        userTheme.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemeInfo> {
        override fun createFromParcel(parcel: Parcel): ThemeInfo {
            val size = parcel.readInt()
            // Presizing the list with the count avoids regrowth, and a count of 0 gives an empty
            // list and skips the loop.
            val themes = ArrayList<MainTheme>(size)
            for (i in 0 until size) {
                themes.add(MainTheme.CREATOR.createFromParcel(parcel))
            }
            val userTheme = UserTheme.CREATOR.createFromParcel(parcel)
            return ThemeInfo(themes, userTheme)
        }

        override fun newArray(size: Int): Array<ThemeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
