/*
 * Holds a bookmarked problem with its problem and answer payloads as Gson JsonObjects, and can be
 * passed around as Serializable or Parcelable. Parcelling writes the fields in a fixed order and
 * turns each JsonObject into a JSON string. The Parcel constructor reads them back in that order
 * and parses the strings again. toBookmarkDetail and toSimpleProblem rebuild the bookmark into
 * other problem types.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.bookmark.mapping.BookmarkMapper
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BookmarkProblem(
    @Expose @SerializedName("bookmark_id") val bookmarkId: Int = 0,
    @Expose @SerializedName("inserted_at") val insertedAt: String? = null,
    @Expose @SerializedName("problem_id") val problemId: Int = 0,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("problem_data") val problemData: JsonObject? = null,
    @Expose @SerializedName("answer_data") val answerData: JsonObject? = null,
) : Serializable, Parcelable {

    /**
     * Reads must follow the order of writeToParcel exactly, because a Parcel carries no field
     * names and a mismatch would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        bookmarkId = parcel.readInt(),
        insertedAt = parcel.readString(),
        problemId = parcel.readInt(),
        type = parcel.readString(),
        problemData = gson.fromJson(parcel.readString(), JsonObject::class.java),
        answerData = gson.fromJson(parcel.readString(), JsonObject::class.java)
    ) {
    }

    fun toBookmarkDetail(data: Any?): BookmarkMapper {
        // Fails with IllegalArgumentException unless data is a ProblemInfo, null included.
        require(data is ProblemInfo) { "data is not ProblemInfo: $data" }
        return BookmarkProblemDetail(
            bookmarkId = bookmarkId,
            insertedAt = insertedAt,
            problem = data
        )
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
        dest.apply {
            writeInt(bookmarkId)
            writeString(insertedAt)
            writeInt(problemId)
            writeString(type)
            // A null object is written as a null string, which Gson parses back to null, so it
            // stays null after the round trip.
            writeString(problemData?.let { gson.toJson(it) })
            writeString(answerData?.let { gson.toJson(it) })
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, and naming the
     * companion object that way provides it.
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
