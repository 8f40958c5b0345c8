/*
 * Carries one day's active-time entry (date text, weekday number, seconds), filled from JSON by
 * Gson and passed between Android components through Java serialization or a Parcel.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ActiveTimeInfoResponse(
    @Expose @SerializedName("date") val date: String = "",
    @Expose @SerializedName("day_of_week") val dayOfWeek: Int = 0,
    @Expose @SerializedName("seconds") val seconds: Int = 0
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; the !! holds for parcels this class
     * writes, since date is non-null and writeString never stores null for it.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt(), parcel.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(date)
        writeInt(dayOfWeek)
        writeInt(seconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActiveTimeInfoResponse> {
            override fun createFromParcel(source: Parcel): ActiveTimeInfoResponse = ActiveTimeInfoResponse(source)
            override fun newArray(size: Int): Array<ActiveTimeInfoResponse?> = arrayOfNulls(size)
        }
    }
}
