/*
 * Holds a check-up test's lesson ids, problems, patterns and start index, with the lists filled
 * from JSON keys given by SerializedName. It can be written to a Parcel: each list goes in as a
 * Gson JSON string, then the index. The parcel constructor reads them back in that exact order, so
 * both sides must change together.
 */
package com.jalnelia.mangolingo.repositories

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.PatternInfo
import com.jalnelia.mangolingo.data.ProblemInfo
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class CheckUpTestInfo(
    @SerializedName("user_lesson_id_list")
    val userLessonIdList: ArrayList<Int>? = null,
    @SerializedName("problems")
    val problems: ArrayList<ProblemInfo>? = null,
    @SerializedName("patterns")
    val patterns: ArrayList<PatternInfo>? = null,
    var startIndex: Int = 0
) : Serializable, Parcelable {
    /**
     * Each TypeToken keeps the element type so that Gson rebuilds typed lists.
     */
    constructor(parcel: Parcel) : this(
        gson.fromJson(parcel.readString(), object :
            TypeToken<ArrayList<Int>>() {}.type),
        gson.fromJson(parcel.readString(), object :
            TypeToken<ArrayList<ProblemInfo>>() {}.type),
        gson.fromJson(parcel.readString(), object :
            TypeToken<ArrayList<PatternInfo>>() {}.type),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gson.toJson(userLessonIdList))
        parcel.writeString(gson.toJson(problems))
        parcel.writeString(gson.toJson(patterns))
        parcel.writeInt(startIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static creator field that Android's Parcelable
     * mechanism requires.
     */
    companion object CREATOR : Parcelable.Creator<CheckUpTestInfo> {
        override fun createFromParcel(parcel: Parcel): CheckUpTestInfo {
            return CheckUpTestInfo(parcel)
        }

        override fun newArray(size: Int): Array<CheckUpTestInfo?> {
            return arrayOfNulls(size)
        }
    }


}
