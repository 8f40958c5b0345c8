/*
 * Carries one carousel page as a Parcelable: an icon resource id, a message and an optional
 * highlight.
 */
package com.jalnelia.mangolingo.viewmodels.carousel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CarouselData(
    val iconId: Int,
    val message: String,
    val highlight: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CarouselData> {
        override fun createFromParcel(parcel: Parcel): CarouselData {
            // Reads the fields in the same order writeToParcel writes them (int, message,
            // highlight). A null message makes !! throw, while highlight may be null.
            return CarouselData(parcel.readInt(), parcel.readString()!!, parcel.readString())
        }
        override fun newArray(size: Int): Array<CarouselData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(iconId)
        out.writeString(message)
        out.writeString(highlight)
    }

    override fun describeContents(): Int {
        return 0
    }
}
