/*
 * Records which theme the user is on and which one comes next, both optional. Each id is written
 * to the Parcel as a 0/1 presence flag, followed by the id only when it is present.
 */
package com.jalnelia.mangolingo.data.entity.theme.main

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserTheme(
    @SerializedName("current_theme_id") @Expose val currentThemeId: Int? = null,
    @SerializedName("next_theme_id") @Expose val nextThemeId: Int? = null,
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present id is written as flag 1 then the id, so 5 becomes 1, 5, while null is a single
        // 0; the whole record therefore takes two to four ints.
        if (currentThemeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(currentThemeId)
        } else {
            parcel.writeInt(0)
        }

        if (nextThemeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(nextThemeId)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserTheme> {
        override fun createFromParcel(parcel: Parcel): UserTheme {
            val currentThemeId = if (parcel.readInt() == 0) null else parcel.readInt()
            // This is the same flag check as the line above with the condition reversed, and the
            // second id is read only after the first flag and value have been read.
            val nextThemeId = if (parcel.readInt() != 0) parcel.readInt() else null
            return UserTheme(currentThemeId, nextThemeId)
        }

        override fun newArray(size: Int): Array<UserTheme?> {
            return arrayOfNulls(size)
        }
    }
}
