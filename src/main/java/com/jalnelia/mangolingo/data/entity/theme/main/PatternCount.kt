/*
 * Carries a theme's pattern and medal counts and writes them into a Parcel, either alone or inline
 * inside MainTheme's parcel. The three required counts go first, then previousMedal behind a 0/1
 * presence flag.
 */
package com.jalnelia.mangolingo.data.entity.theme.main

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PatternCount(
    @SerializedName("total_pattern") @Expose val totalPattern: Int,
    @SerializedName("completed_pattern") @Expose val completedPattern: Int,
    @SerializedName("total_medal") @Expose val totalMedal: Int,
    @SerializedName("previous_medal") @Expose var previousMedal: Int? = null,
) : Serializable, Parcelable {
    companion object CREATOR : Parcelable.Creator<PatternCount> {
        override fun createFromParcel(parcel: Parcel): PatternCount {
            return PatternCount(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PatternCount?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalPattern)
        parcel.writeInt(completedPattern)
        parcel.writeInt(totalMedal)
        // previousMedal is copied into a local because it is a var and cannot be smart-cast to
        // non-null.
        val previousMedal = previousMedal
        if (previousMedal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(previousMedal)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
