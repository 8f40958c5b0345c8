/*
 * Holds a bookmarked problem in short form, keeping the problem and answer content as raw
 * JsonObject trees. It can be written to a Parcel as well as serialized. It yields a
 * BookmarkProblemDetail once the full ProblemInfo is known, or a SimpleProblemInfo built straight
 * from its own fields.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.repositories.SimpleProblemInfo

import java.io.Serializable

@Keep
data class BookmarkProblem(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @SerializedName("inserted_at")
    val insertedAt: String? = null,
    @SerializedName("problem_id")
    val problemId: Int = 0,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("problem_data")
    val problemData: JsonObject? = null,
    @SerializedName("answer_data")
    val answerData: JsonObject? = null

) : Serializable, Parcelable, BookmarkSimple {
    /**
     * Reads fields in the exact order writeToParcel writes them, so changing one order without the
     * other shifts every later value. The JsonObject fields are rebuilt by parsing the stored JSON
     * strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        gson.fromJson(parcel.readString(), JsonObject::class.java),
        gson.fromJson(parcel.readString(), JsonObject::class.java)
    )


    /**
     * Rejects anything other than a ProblemInfo with IllegalArgumentException. Only the bookmark
     * id and the insertion time carry over.
     */
    fun toBookmarkDetail(data: Any?): BookmarkDetail {
        if (data !is ProblemInfo) {
            throw (IllegalArgumentException("data is not ProblemInfo: $data"))
        }
        return BookmarkProblemDetail(bookmarkId, insertedAt, data)
    }

    fun toSimpleProblem(): SimpleProblemInfo {
        return SimpleProblemInfo(
            id = problemId,
            type = type,
            problemData = problemData,
            answerData = answerData
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bookmarkId)
        dest.writeString(insertedAt)
        dest.writeInt(problemId)
        dest.writeString(type)
        // Both JsonObject fields are written as JSON text, or as null when absent.
        dest.writeString(problemData?.let { gson.toJson(it) })
        dest.writeString(answerData?.let { gson.toJson(it) })
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it. createFromParcel delegates to
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<BookmarkProblem> {
        override fun createFromParcel(parcel: Parcel): BookmarkProblem {
            return BookmarkProblem(parcel)
        }

        override fun newArray(size: Int): Array<BookmarkProblem?> {
            return arrayOfNulls(size)
        }
    }
}
