/*
 * Holds one day's attendance record that Gson fills from the JSON keys in the annotations, and
 * lets it pass between Android components by Java serialization or through a Parcel. writeToParcel
 * writes the date, the day of week, the streak and the status in that order. The creator reads
 * them back in the same order, so the two must change together.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UserAttendanceResponse(
    @SerializedName("date") val date: String,
    @SerializedName("day_of_week") val dayOfWeek: Int,
    @SerializedName("streak") var streak: Int,
    @SerializedName("status") val status: Int = 0
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeInt(dayOfWeek)
        out.writeInt(streak)
        out.writeInt(status)
    }

    class UserAttendanceResponseParcelCreator :
        Parcelable.Creator<UserAttendanceResponse> {
        /**
         * The non-null assertion on readString holds because date is a non-null String, so
         * writeToParcel never stores null for it.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UserAttendanceResponse(
                readString()!!,
                readInt(),
                readInt(),
                readInt()
            )
        }

        override fun newArray(size: Int): Array<UserAttendanceResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAttendanceResponse> =
            UserAttendanceResponseParcelCreator()
    }
}
