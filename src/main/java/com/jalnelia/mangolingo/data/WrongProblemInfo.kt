/*
 * Carries a problem id and a part string, readable from JSON under Gson's snake_case names and
 * passable between Android components in a Parcel. The parcel constructor reads fields in the
 * order writeToParcel writes them, the int first and then the string, so the two must change
 * together.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WrongProblemInfo(
    @SerializedName("problem_id") val problemId: Int,
    @SerializedName("part") val part: String,
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(problemId)
        parcel.writeString(part)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WrongProblemInfo> {
        override fun createFromParcel(parcel: Parcel): WrongProblemInfo {
            return WrongProblemInfo(parcel)
        }

        override fun newArray(size: Int): Array<WrongProblemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
