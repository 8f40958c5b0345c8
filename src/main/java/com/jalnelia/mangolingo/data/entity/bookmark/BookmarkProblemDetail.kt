/*
 * Holds a bookmarked problem together with its full ProblemInfo and converts it into stored forms.
 * toBookmark builds a Bookmark row that carries both a compact JSON summary and the whole object
 * as JSON. toBookmarkDetailData keeps only the id and that full JSON, and toBookmarkSimple
 * produces the lighter BookmarkProblem JSON. It also passes between Android components as a
 * Parcelable, reading its fields back in the order they were written.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.BookmarkDetailData
import app.bookmark.mapping.BookmarkMapper
import java.io.Serializable

@Keep
data class BookmarkProblemDetail(
    @Expose @SerializedName("bookmark_id") val bookmarkId: Int = 0,
    @Expose @SerializedName("inserted_at") val insertedAt: String? = null,
    @Expose @SerializedName("problem") val problem: ProblemInfo? = null,
) : BookmarkMapper, Serializable, Parcelable {

    /**
     * Throws if insertedAt or problem is null. Named arguments are evaluated in the order written,
     * so these !! checks run before the data block, and that block can use problem without
     * checking it again.
     */
    override fun toBookmark(): Bookmark = Bookmark(
        bookmarkId = bookmarkId,
        insertedAt = insertedAt!!,
        type = BookmarkType.Problem.type,
        itemId = problem!!.id,
        data = JsonObject().apply {
            addProperty("bookmark_id", bookmarkId)
            addProperty("inserted_at", insertedAt)
            addProperty("problem_id", problem.id)
            addProperty("type", problem.type)
            add("problem_data", problem.problemData)
            add("answer_data", problem.answerData)
        }.let { gson.toJson(it) },
        dataDetail = gson.toJson(this)
    )

    override fun toBookmarkDetailData(): BookmarkDetailData = BookmarkDetailData(
        bookmarkId = bookmarkId,
        dataDetail = gson.toJson(this)
    )

    /**
     * This also throws when problem is null.
     */
    fun toBookmarkSimple(): String {
        return gson.toJson(
            BookmarkProblem(
                bookmarkId,
                insertedAt,
                problem!!.id,
                problemData = problem.problemData,
                answerData = problem.answerData
            )
        )
    }

    constructor(parcel: Parcel) : this(
        bookmarkId = parcel.readInt(),
        insertedAt = parcel.readString(),
        problem = parcel.readParcelable(BookmarkProblemDetail::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order (int, string, parcelable) must match the reads in the Parcel
        // constructor, or values land in the wrong fields.
        parcel.writeInt(bookmarkId)
        parcel.writeString(insertedAt)
        parcel.writeParcelable(problem, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BookmarkProblemDetail> {
        override fun createFromParcel(parcel: Parcel): BookmarkProblemDetail = BookmarkProblemDetail(parcel)

        override fun newArray(size: Int): Array<BookmarkProblemDetail?> = arrayOfNulls(size)
    }
}
