/*
 * Holds a part name and a status string, with the status defaulting to CardPackStatus.Visible's
 * string. It can be parceled, with part written before status.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PracticeStatus(
    @SerializedName("part")
    val part: String? = "",
    @SerializedName("status")
    val status: String = CardPackStatus.Visible.string
) : Serializable, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(part)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PracticeStatus> = object : Parcelable.Creator<PracticeStatus> {
            override fun createFromParcel(parcel: Parcel): PracticeStatus {
                // Reads part and then status, in write order. Status is non-null whenever
                // writeToParcel above wrote it, so the !! throws only when the parcel holds a null
                // string at that place.
                return PracticeStatus(parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PracticeStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
