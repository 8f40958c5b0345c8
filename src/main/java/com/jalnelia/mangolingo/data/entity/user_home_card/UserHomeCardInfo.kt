/*
 * Wraps a UserHomeCard with a refreshed flag and parcels both as an int 1 or 0 followed by the
 * card's own parcel data.
 */
package com.jalnelia.mangolingo.data.entity.user_home_card

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UserHomeCardInfo(
    @Expose @SerializedName("refreshed") val refreshed: Boolean,
    @Expose @SerializedName("user_home_card") val userHomeCard: UserHomeCard
) : Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserHomeCardInfo> {
            override fun createFromParcel(parcel: Parcel): UserHomeCardInfo {
                // Reads the refreshed int first, so any nonzero value becomes true, then hands the
                // same parcel to the card's CREATOR in the order writeToParcel used.
                return parcel.run { UserHomeCardInfo(readInt() != 0, UserHomeCard.CREATOR.createFromParcel(this)) }
            }

            override fun newArray(size: Int): Array<UserHomeCardInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt((if (refreshed) 1 else 0))
            userHomeCard.writeToParcel(this, flags)
        }
    }
}
