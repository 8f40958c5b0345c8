/*
 * Holds a user's progress on one topic, a learned count and an update time string, mapped by Gson
 * and carried across Android Parcels as two ints followed by one string.
 */
package com.jalnelia.mangolingo.data.table.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserTopicInfoTable(
    @Expose
    @SerializedName("topic_id")
    var topicId: Int = 0,
    @Expose
    @SerializedName("learned_count")
    var learnedCount: Int = 0,
    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(topicId)
        out.writeInt(learnedCount)
        // writeString accepts null and readString returns it, so a missing updatedAt round-trips
        // without a separate presence flag.
        out.writeString(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTopicInfoTable> = object : Parcelable.Creator<UserTopicInfoTable> {
            override fun createFromParcel(parcel: Parcel): UserTopicInfoTable {
                // Reads in the same order writeToParcel writes: topicId, learnedCount, then
                // updatedAt, since a Parcel has no field names to match on.
                return UserTopicInfoTable(
                    topicId = parcel.readInt(),
                    learnedCount = parcel.readInt(),
                    updatedAt = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UserTopicInfoTable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
