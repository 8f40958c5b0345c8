/*
 * Carries an optional list of ProblemInfo between Android components by writing it into a Parcel
 * and rebuilding it in LanreRixDataCreator. toString renders it as JSON through the shared gson
 * instance. The writer and the reader must agree on the exact sequence of ints and parcelables, so
 * a change on one side needs the same change on the other.
 */
package com.jalnelia.mangolingo.repositories.welbevel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.gson

@Keep
data class CompleteLanreRixData(
    @Expose
    @SerializedName("problem_list")
    var problemList: List<ProblemInfo>? = null,
) : Parcelable {

    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list is written as the single int 0. Otherwise the int 1 is written, then the size,
     * then each element with writeParcelable. Two problems become 1, 2, problem, problem, and an
     * empty list becomes 1, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val v__problemList = this.problemList
        if (v__problemList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v__problemList.size)
            val listIterator = v__problemList.listIterator()
            while (listIterator.hasNext()) out.writeParcelable(listIterator.next(), flags)
        }
    }

    class LanreRixDataCreator : Parcelable.Creator<CompleteLanreRixData> {
        override fun createFromParcel(parcel: Parcel): CompleteLanreRixData {
            // The leading flag keeps null and empty apart: 0 yields null, while 1 followed by a
            // size of 0 yields an empty ArrayList.
            val v__problemList = if (parcel.readInt() == 0) null else {
                val arrSize = parcel.readInt()
                ArrayList<ProblemInfo>(arrSize).apply {
                    var i = 0
                    while (i != arrSize) {
                        add(parcel.readParcelable<ProblemInfo>(CompleteLanreRixData::class.java.classLoader) as ProblemInfo)
                        i++
                    }
                }
            }
            return CompleteLanreRixData(
                problemList = v__problemList,
            )
        }

        override fun newArray(size: Int): Array<CompleteLanreRixData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompleteLanreRixData> = LanreRixDataCreator()
    }
}
