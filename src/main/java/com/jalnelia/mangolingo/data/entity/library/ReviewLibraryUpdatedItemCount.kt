/*
 * Carries three optional review-library counts for history lessons, wrong answers and bookmarks,
 * which Gson maps from snake_case keys. So that nulls survive a parcel round trip, writeToParcel
 * puts a presence flag before each value, and CREATOR reads the same flag-then-value pairs in the
 * same field order.
 */
package com.jalnelia.mangolingo.data.entity.library

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ReviewLibraryUpdatedItemCount(
    @Expose
    @SerializedName("lesson_history_count")
    val recentLessonCount: Int? = null,

    @Expose
    @SerializedName("wrong_answer_count")
    val wrongAnswerCount: Int? = null,

    @Expose
    @SerializedName("bookmark_count")
    val bookmarkCount: Int? = null,
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int is written as the flag 0 for null, or as 1 followed by the value; for
        // counts 5, null, 2 the parcel holds 1, 5, 0, 1, 2.
        if (this.recentLessonCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.recentLessonCount)
        }
        if (this.wrongAnswerCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.wrongAnswerCount)
        }
        if (this.bookmarkCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.bookmarkCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewLibraryUpdatedItemCount> = object : Parcelable.Creator<ReviewLibraryUpdatedItemCount> {
            override fun createFromParcel(parcel: Parcel): ReviewLibraryUpdatedItemCount {
                // Each argument reads its flag first and reads a value only when the flag is
                // nonzero, so the arguments must stay in writeToParcel's order.
                return ReviewLibraryUpdatedItemCount(
                    recentLessonCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    wrongAnswerCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    bookmarkCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<ReviewLibraryUpdatedItemCount?> = arrayOfNulls(size)
        }
    }
}
