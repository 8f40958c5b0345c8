/*
 * Holds one user's progress on a topic. The first three fields map to JSON keys, and the rest are
 * mutable fields without Gson annotations. writeToParcel and UserTopicCreator pass all eight
 * values through a Parcel in the same order.
 */
package com.jalnelia.mangolingo.data.entity.topic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserTopicInfo(
    @Expose
    @SerializedName("topic_id")
    val topicId: Int = 0,
    @Expose
    @SerializedName("learned_count")
    val learnedCount: Int = 0,
    @Expose
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    var itemCount: Int = 0,
    var order: Int = 0,
    var subTopicName: String? = null,
    var description: String? = null,
    var topicName: String? = null,
): Parcelable, Cloneable, Serializable {

    /**
     * A shallow copy() is enough here, since every field is an Int or a String.
     */
    override fun clone(): UserTopicInfo {
        return copy()
    }

    /**
     * Write order must match the positional arguments in createFromParcel. Swapping two Int
     * writes, say itemCount and order, would still read without error but put each value in the
     * other's field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(topicId)
        parcel.writeInt(learnedCount)
        parcel.writeString(updatedAt)
        parcel.writeInt(itemCount)
        parcel.writeInt(order)
        parcel.writeString(subTopicName)
        parcel.writeString(description)
        parcel.writeString(topicName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class UserTopicCreator: Parcelable.Creator<UserTopicInfo> {
        override fun createFromParcel(parcel: Parcel): UserTopicInfo {
            // Kotlin evaluates arguments left to right, so each read lines up with the write at
            // the same position.
            return UserTopicInfo(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UserTopicInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTopicInfo> = UserTopicCreator()
    }
}
