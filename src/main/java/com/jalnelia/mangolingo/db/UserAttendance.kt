/*
 * Holds one day's attendance: a date string, day of week, streak and status. Gson maps it under
 * snake-case names, and it travels between Android components as a Parcelable.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserAttendance(
    @SerializedName(value = "date") val date: String,
    @SerializedName(value = "day_of_week") val dayOfWeek: Int,
    @SerializedName(value = "streak") var streak: Int,
    @SerializedName(value = "status") val status: Int = 0
) : Serializable, Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in that
     * same order, because a Parcel keeps no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeInt(dayOfWeek)
        out.writeInt(streak)
        out.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserAttendance> {
        override fun createFromParcel(parcel: Parcel): UserAttendance {
            return UserAttendance(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserAttendance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAttendance> = Creator()
    }
}
