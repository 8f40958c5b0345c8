/*
 * Holds a level test's level label, its list of problems and a start index. Gson fills it from
 * JSON, and it is passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same order: level, a presence flag for the problem list, the
 * list's size and items, then startIndex.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import java.io.Serializable

@Keep
data class LevelTestInfo(
    @SerializedName("level") @Expose val level: String? = null,
    @SerializedName("problems") @Expose var problems: List<ProblemInfo>? = null,
    @SerializedName("startIndex") @Expose var startIndex: Int = 0,
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level)
        // Presence flag, then size, then each problem as a Parcelable
        val problems = problems
        if (problems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(problems.size)
            for (problem in problems) {
                parcel.writeParcelable(problem, flags)
            }
        }
        parcel.writeInt(startIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelTestInfo> {
        override fun createFromParcel(parcel: Parcel): LevelTestInfo {
            val level = parcel.readString()
            val problems: ArrayList<ProblemInfo>?
            if (parcel.readInt() == 0) {
                problems = null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ProblemInfo>(size)
                var i = 0
                while (i != size) {
                    // readParcelable uses this class loader to find ProblemInfo's creator from the
                    // class name that writeParcelable stored; the !! throws if an entry reads back
                    // as null.
                    list.add(parcel.readParcelable<ProblemInfo>(LevelTestInfo::class.java.classLoader)!!)
                    i++
                }
                problems = list
            }
            val startIndex = parcel.readInt()
            return LevelTestInfo(level, problems, startIndex)
        }

        override fun newArray(size: Int): Array<LevelTestInfo?> {
            return arrayOfNulls(size)
        }
    }
}
