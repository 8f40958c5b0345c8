/*
 * Holds the user's current and next theme ids, either of which may be null. In parcel form each id
 * is written as a presence flag followed by the value. The Parcel constructor reads the flag and
 * then the value, in that same order.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserThemeResponse(
    @Expose
    @SerializedName(value="current_theme_id")
    val currentThemeId: Int? = null,
    @Expose
    @SerializedName(value="next_theme_id")
    val nextThemeId: Int? = null,
) : Serializable,Parcelable {
    // each value is preceded by a flag: 0 for null, 1 when a value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * The order must match the constructor, with the currentThemeId pair first and then the
     * nextThemeId pair. For example, (5, null) writes 1, 5, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A bare writeInt cannot carry null, which is why the flag comes first.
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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR provides the static field that Parcelable unmarshalling looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<UserThemeResponse> {
        override fun createFromParcel(parcel: Parcel): UserThemeResponse {
            return UserThemeResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserThemeResponse?> {
            return arrayOfNulls(size)
        }
    }


}
