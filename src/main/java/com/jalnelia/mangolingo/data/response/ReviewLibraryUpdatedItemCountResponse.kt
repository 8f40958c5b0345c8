/*
 * Carries two optional counts for the review library, parsed by Gson from lesson_history_count and
 * wrong_answer_count. Parcel.writeInt cannot take a null, so each count is written as a presence
 * flag (0 for null, 1 for present) followed by the value only when present. The Parcel constructor
 * reads the same flag-then-value pairs in the same order.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ReviewLibraryUpdatedItemCountResponse(
    @Expose
    @SerializedName("lesson_history_count")
    val recentLessonCount: Int? = null,
    @Expose
    @SerializedName("wrong_answer_count")
    val wrongAnswerCount: Int? = null
) : Serializable, Parcelable {
    /**
     * Kotlin evaluates arguments in the order they are written, so recentLessonCount's flag and
     * value are read before wrongAnswerCount's, matching the write order.
     */
    constructor(parcel: Parcel) : this(
        recentLessonCount = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        wrongAnswerCount = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, recentLessonCount = null and wrongAnswerCount = 3 write 0, 1, 3. Reading
        // gives flag 0 → null, then flag 1 → 3.
        if (recentLessonCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recentLessonCount)
        }

        if (wrongAnswerCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wrongAnswerCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ReviewLibraryUpdatedItemCountResponse> {
        override fun createFromParcel(parcel: Parcel): ReviewLibraryUpdatedItemCountResponse {
            return ReviewLibraryUpdatedItemCountResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReviewLibraryUpdatedItemCountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
