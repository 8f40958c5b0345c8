/*
 * Carries a level test's level, its problem list and a start position. Gson fills it by its
 * serialized names, and it also passes between Android components by hand-written Parcelable code.
 * writeToParcel and createFromParcel must keep the same field order: level, a 1/0 flag for whether
 * problems is present, then the count and each problem, then startIndex.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LevelTestInfo(
    @SerializedName("level") val level: String?=null,
    @SerializedName("problems") val problems: ArrayList<ProblemInfo>?=null,
    @SerializedName("startIndex") var startIndex: Int = 0,
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level)
        // A null list writes only flag 0 and comes back as null. An empty list writes flag 1 and
        // count 0 and comes back as an empty list.
        if(problems != null) {
            parcel.writeInt(1)
            parcel.writeInt(problems.size)
            problems.forEach { problem -> parcel.writeParcelable(problem, flags) }
        } else parcel.writeInt(0)
        parcel.writeInt(startIndex)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LevelTestInfo> =
            object : Parcelable.Creator<LevelTestInfo> {
                // Kotlin evaluates constructor arguments left to right, so the reads happen in the
                // order the values were written.
                override fun createFromParcel(parcel: Parcel) = LevelTestInfo(
                    parcel.readString(),
                    if(parcel.readInt() != 0) {
                        val count = parcel.readInt()
                        ArrayList<ProblemInfo>(count).apply {
                            // ProblemInfo is loaded with LevelTestInfo's class loader, and the !!
                            // fails if a null entry is read back.
                            for(i in 0 until count) add(
                                parcel.readParcelable<ProblemInfo>(LevelTestInfo::class.java.classLoader)!!)
                        }
                    } else { null },
                    parcel.readInt()
                )
                override fun newArray(size: Int) = arrayOfNulls<LevelTestInfo?>(size)
            }
    }
}
