/*
 * Carries the result of one level-test problem: its id, type, kind, level and score, under Gson
 * field names. The Parcelable implementation is written by hand. The secondary constructor and
 * writeToParcel must handle the fields in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LevelTestProblemResultRequest(
    @Expose
    @SerializedName(value = "problem_id")
    val id: Int = 0,

    @Expose
    @SerializedName(value = "type")
    val type: String? = null,

    @Expose
    @SerializedName(value = "kind")
    val kind: String? = null,

    @Expose
    @SerializedName(value = "level")
    val level: String? = null,

    @Expose
    @SerializedName(value = "score")
    val score: Int = 0

):Serializable, Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them: an int, three strings, then
     * an int. A string that was written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(kind)
        parcel.writeString(level)
        parcel.writeInt(score)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelTestProblemResultRequest> {
        override fun createFromParcel(parcel: Parcel): LevelTestProblemResultRequest {
            return LevelTestProblemResultRequest(parcel)
        }

        override fun newArray(size: Int): Array<LevelTestProblemResultRequest?> {
            return arrayOfNulls(size)
        }
    }
}
