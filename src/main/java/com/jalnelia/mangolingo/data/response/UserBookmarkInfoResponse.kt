/*
 * Carries one user's bookmark counts per category (patterns, pattern examples, problems, topic
 * items and words) plus an optional update time, as parsed by Gson from the exposed keys. The
 * record can cross component boundaries by Java serialization or as a Parcelable. In the Parcel,
 * the user id comes first, then the five counts in constructor order, then updatedAt, and
 * createFromParcel reads them in that same sequence.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UserBookmarkInfoResponse(
    @Expose @SerializedName("user_id")
    val userId: String,
    @Expose @SerializedName("pattern_count")
    val patternCount: Int = 0,
    @Expose @SerializedName("pattern_example_count")
    val patternExampleCount: Int = 0,
    @Expose @SerializedName("problem_count")
    val problemCount: Int = 0,
    @Expose @SerializedName("topic_item_count")
    val topicItemCount: Int = 0,
    @Expose @SerializedName("word_count")
    val wordCount: Int = 0,
    @Expose @SerializedName("updated_at")
    var updatedAt: String? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeInt(patternCount)
        out.writeInt(patternExampleCount)
        out.writeInt(problemCount)
        out.writeInt(topicItemCount)
        out.writeInt(wordCount)
        // updatedAt may be null; writeString accepts null and the matching readString returns
        // null, so an absent update time survives the round trip.
        out.writeString(updatedAt)
    }

    class UserBookmarkInfoResponseParcelCreator :
        Parcelable.Creator<UserBookmarkInfoResponse> {
        /**
         * The arguments are positional, so swapping two readInt calls would silently put one count
         * into another field rather than fail.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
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
