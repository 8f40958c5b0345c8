/*
 * Holds a part name and its status string, and parcels them as two strings with part first.
 */
package com.jalnelia.mangolingo.data.entity.user_home_card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PracticeStatus(
    @SerializedName("part")
    @Expose
    val part: String? = "",
    @SerializedName("status")
    @Expose
    val status: String = CardPackStatus.Visible.string,
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(part)
        dest.writeString(status)
    }

    class PracticeStatusParcelCreator : Parcelable.Creator<PracticeStatus> {
        override fun createFromParcel(parcel: Parcel): PracticeStatus {
            // part may be null and comes back as null; status is read with !! because
            // writeToParcel writes the non-null status.
            return PracticeStatus(parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PracticeStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PracticeStatus> = PracticeStatusParcelCreator()
    }
}
