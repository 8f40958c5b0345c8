/*
 * Holds a record of one problem for a user: wrong count, answer history, update time and a problem
 * summary. It can travel between components through Java serialization or as a Parcel. In a
 * Parcel, the summary is sent as a JSON string.
 */
package com.jalnelia.mangolingo.repositories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.data.ProblemInfo
import com.jalnelia.mangolingo.data.parser

import java.io.Serializable

@Keep
data class UserProblemInfo(
    @SerializedName("wrong_count") var wrongCount: Int = 0,
    @SerializedName("answer_list") var answerList: ArrayList<Boolean>? = null,
    @SerializedName("updated_at") var UpdatedAt: String? = null,
    @SerializedName("simple_problem") val simpleProblem: SimpleProblemInfo? = null
) : Serializable, Parcelable {
    /**
     * Declared outside the constructor, so it is not written to the Parcel, not compared by
     * equals, and not shown in toString.
     */
    var problemInfo: ProblemInfo? = null

    /**
     * Reads fields in the same order that writeToParcel writes them, so changing either order
     * assigns values to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as ArrayList<Boolean>?,
        parcel.readString(),
        parser.fromJson(parcel.readString(), SimpleProblemInfo::class.java)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wrongCount)
        parcel.writeSerializable(answerList)
        parcel.writeString(UpdatedAt)
        parcel.writeString(parser.toJson(simpleProblem))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserProblemInfo> {
        override fun createFromParcel(parcel: Parcel): UserProblemInfo {
            return UserProblemInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserProblemInfo?> {
            return arrayOfNulls(size)
        }
    }


    override fun toString(): String {
        return "UserProblemInfo(wrongCount=$wrongCount, answerList=$answerList, UpdatedAt=$UpdatedAt, simpleProblem=$simpleProblem)"
    }


}
