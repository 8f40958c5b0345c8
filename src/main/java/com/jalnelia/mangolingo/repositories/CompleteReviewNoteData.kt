/*
 * Wraps an optional list of ProblemInfo so it can be printed as JSON through the shared gson or
 * passed in a Parcel. writeToParcel and createFromParcel share one layout: an int presence marker,
 * then, only when present, the item count and each item as a Parcelable. The reader must take the
 * values in exactly that order. A null list comes back as null, and an empty list comes back as an
 * empty list.
 */
package com.jalnelia.mangolingo.repositories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.data.ProblemInfo
import com.jalnelia.mangolingo.data.gson

import java.util.ArrayList

@Keep
data class CompleteReviewNoteData(
    @SerializedName("problem_list")
    var problemList: List<ProblemInfo>? = null
) : Parcelable {
    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local because problemList is a var, so the null check can smart-cast it.
        val list = problemList
        if (list != null) {
            // presence marker, then size, then each item
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                parcel.writeParcelable(item, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompleteReviewNoteData> {
        override fun createFromParcel(parcel: Parcel): CompleteReviewNoteData {
            // A marker of 0 yields null rather than an empty list, which keeps null and empty
            // distinct.
            val list: ArrayList<ProblemInfo>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                list = ArrayList(size)
                // Counts down from the stored size, for example 3 gives three reads, matching the
                // items written after the size.
                while (size != 0) {
                    // Each item is read with this class's class loader, and !! throws if a null
                    // item comes back.
                    list.add(parcel.readParcelable<ProblemInfo>(CompleteReviewNoteData::class.java.classLoader)!!)
                    size--
                }
            } else {
                list = null
            }
            return CompleteReviewNoteData(list)
        }

        override fun newArray(size: Int): Array<CompleteReviewNoteData?> {
            return arrayOfNulls(size)
        }
    }
}
