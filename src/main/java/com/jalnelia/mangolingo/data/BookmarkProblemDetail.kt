/*
 * Turns a problem bookmark into the forms the app stores. toBookmark builds a Bookmark row from
 * the id, the timestamp, the "problem" tag, the problem id, a flat JSON summary and the full JSON
 * of this object. toBookmarkDetailData pairs the id with that full JSON, and toBookmarkSimple
 * returns the JSON of a reduced BookmarkProblem. All three need problem to be set, and toBookmark
 * also needs insertedAt; otherwise a NullPointerException is thrown.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.BookmarkDetailData
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
@Keep
data class BookmarkProblemDetail(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @SerializedName("inserted_at")
    val insertedAt: String? = null,
    @SerializedName("problem")
    val problem: ProblemInfo? = null
) : BookmarkDetail, Serializable, Parcelable {

    override fun toBookmark(): Bookmark {
        // The !! checks run before the JSON is built, so the apply block can read problem.id with
        // no further null check.
        return Bookmark(
            bookmarkId,
            insertedAt!!,
            BookmarkType.Problem.toString(),
            problem!!.id,
            gson.toJson(
                JsonObject().apply {
                    addProperty("bookmark_id", bookmarkId)
                    addProperty("inserted_at", insertedAt)
                    addProperty("problem_id", problem.id)
                    addProperty("type", problem.type)
                    // Missing problem or answer data is written as an explicit JSON null, so both
                    // keys are always present in the summary.
                    add("problem_data", problem.problemData ?: JsonNull.INSTANCE)
                    add("answer_data", problem.answerData ?: JsonNull.INSTANCE)
                }
            ),
            gson.toJson(this)
        )
    }

    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(bookmarkId, gson.toJson(this))
    }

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
}
