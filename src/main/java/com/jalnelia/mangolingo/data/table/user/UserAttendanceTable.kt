/*
 * Holds one attendance entry, a date string with its day-of-week number, streak and status (0
 * unless given), read from JSON and passed between Android components as Serializable or
 * Parcelable.
 */
package com.jalnelia.mangolingo.data.table.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * streak is the one var field, so callers can update it on an existing entry while date, dayOfWeek
 * and status stay fixed.
 */
@Keep
data class UserAttendanceTable(
    @SerializedName("date")
    val date: String,

    @SerializedName("day_of_week")
    val dayOfWeek: Int,

    @SerializedName("streak")
    var streak: Int,

    @SerializedName("status")
    val status: Int = 0
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes date, dayOfWeek, streak, status; createFromParcel must read them in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeInt(dayOfWeek)
        out.writeInt(streak)
        out.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<UserAttendanceTable> {
        override fun createFromParcel(parcel: Parcel): UserAttendanceTable {
            return UserAttendanceTable(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserAttendanceTable?> {
            return arrayOfNulls(size)
        }
    }
}
