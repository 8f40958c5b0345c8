/*
 * Wraps one server-side problem bookmark. It converts the bookmark to a Bookmark with a JSON
 * summary, to a BookmarkDetailData holding the full response JSON, or to a BookmarkProblem JSON
 * string. It also implements Parcelable by hand. writeToParcel and ParcelCreator must agree on
 * field order and types. Any field added to the constructor must be written and read in both
 * places at the same position.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.bookmark.mapping.BookmarkMapper
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.db.BookmarkDetailData
import java.io.Serializable

@Keep
data class BookmarkProblemDetailResponse(
    @SerializedName("bookmark_id")
    @Expose val bookmarkId: Int = 0,

    @SerializedName("inserted_at")
    @Expose val insertedAt: String? = null,

    @SerializedName("problem")
    @Expose val problem: ProblemInfo? = null
) : BookmarkMapper, Serializable, Parcelable {
    /**
     * Throws NullPointerException if insertedAt or problem is null.
     */
    override fun toBookmark(): Bookmark {
        return Bookmark(
            bookmarkId = bookmarkId,
            insertedAt = insertedAt!!,
            type = BookmarkType.Problem.type,
            itemId = problem!!.id,
            data = JsonObject().apply {
                addProperty("bookmark_id", bookmarkId)
                addProperty("inserted_at", insertedAt)
                addProperty("problem_id", problem.id)
                addProperty("type", problem.type)
                // add, unlike addProperty, nests problemData and answerData as JSON elements, so
                // they stay structured in the summary.
                add("problem_data", problem.problemData)
                add("answer_data", problem.answerData)
            }.run {
                gson.toJson(this)
            },
            dataDetail = gson.toJson(this)
        )
    }

    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(bookmarkId, gson.toJson(this))
    }

    /**
     * insertedAt may be null here; problem may not.
     */
    fun toBookmarkSimple(): String {
        return gson.toJson(
            BookmarkProblem(
                bookmarkId = bookmarkId,
                insertedAt = insertedAt,
                problemId = problem!!.id,
                problemData = problem.problemData,
                answerData = problem.answerData
            )
        )
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is int, then string, then parcelable; createFromParcel reads back in exactly this
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(bookmarkId)
            writeString(insertedAt)
            // writeParcelable also accepts a null problem, which then reads back as null.
            writeParcelable(problem, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkProblemDetailResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BookmarkProblemDetailResponse> {
        /**
         * Named arguments keep the reads in the order the parameters are listed, which matches the
         * write order. The class loader lets readParcelable find ProblemInfo's creator.
         */
        override fun createFromParcel(parcel: Parcel): BookmarkProblemDetailResponse =
            BookmarkProblemDetailResponse(
                bookmarkId = parcel.readInt(),
                insertedAt = parcel.readString(),
                problem = parcel.readParcelable(BookmarkProblemDetailResponse::class.java.classLoader)
            )

        /**
         * Makes a typed array with every slot null, for Parcel to fill.
         */
        override fun newArray(size: Int): Array<BookmarkProblemDetailResponse?> = arrayOfNulls(size)
    }
}
