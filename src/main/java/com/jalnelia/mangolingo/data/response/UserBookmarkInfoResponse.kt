package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import hd.a_2
import hd.c_2

import java.io.Serializable

@Keep
data class UserBookmarkInfoResponse(
    @a_2 @c_2("user_id")
    val userId: String,
    @a_2 @c_2("pattern_count")
    val patternCount: Int = 0,
    @a_2 @c_2("pattern_example_count")
    val patternExampleCount: Int = 0,
    @a_2 @c_2("problem_count")
    val problemCount: Int = 0,
    @a_2 @c_2("topic_item_count")
    val topicItemCount: Int = 0,
    @a_2 @c_2("word_count")
    val wordCount: Int = 0,
    @a_2 @c_2("updated_at")
    var updatedAt: String? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must mirror the positional reads in createFromParcel; reordering or adding a
     * field on one side only shifts every later value.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(userId)
        out.writeInt(patternCount)
        out.writeInt(patternExampleCount)
        out.writeInt(problemCount)
        out.writeInt(topicItemCount)
        out.writeInt(wordCount)
        // updatedAt may be null; writeString records that, so readString returns null again.
        out.writeString(updatedAt)
    }

    class UserBookmarkInfoResponseParcelCreator :
        Parcelable.Creator<UserBookmarkInfoResponse> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Seven reads in write order: userId, the five counts, then updatedAt.
            UserBookmarkInfoResponse(
                readString()!!,
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<UserBookmarkInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBookmarkInfoResponse> =
            UserBookmarkInfoResponseParcelCreator()
    }
}
