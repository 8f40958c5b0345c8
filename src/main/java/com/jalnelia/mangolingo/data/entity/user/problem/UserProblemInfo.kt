/*
 * Pairs a user's record for one problem, made of a wrong count, answer results and an update time,
 * with the embedded SimpleProblemInfo, and makes the pair Parcelable by hand. writeToParcel and
 * the Parcel constructor must handle the same four values in the same order, and the nested
 * problem travels as a Gson JSON string.
 */
package com.jalnelia.mangolingo.data.entity.user.problem

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class UserProblemInfo(
    @SerializedName("wrong_count") @Expose var wrongCount: Int = 0,
    @SerializedName("answer_list") @Expose var answerList: ArrayList<Boolean>? = null,
    @SerializedName("updated_at") @Expose var updatedAt: String? = null,
    @SerializedName("simple_problem") @Expose val simpleProblem: SimpleProblemInfo? = null
) : Serializable, Parcelable {

    /**
     * Because this is declared outside the constructor, it is left out of equals, hashCode, copy
     * and toString, and it is not written to the parcel, so it comes back null after parceling.
     */
    var problemInfo: ProblemInfo? = null

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as ArrayList<Boolean>?,
        parcel.readString(),
        gson.fromJson(parcel.readString(), SimpleProblemInfo::class.java)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wrongCount)
        parcel.writeSerializable(answerList)
        parcel.writeString(updatedAt)
        parcel.writeString(gson.toJson(simpleProblem))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProblemInfo> {
        override fun createFromParcel(parcel: Parcel): UserProblemInfo {
            return UserProblemInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserProblemInfo?> {
            return arrayOfNulls(size)
        }
    }

}
