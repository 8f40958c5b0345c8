/*
 * Carries progress on one topic: the id, learned count and update time come from the JSON keys,
 * and five more fields are set after construction. It can travel as Serializable or Parcelable.
 * The Parcel path writes all eight values in a fixed order, and the secondary constructor reads
 * them back in that same order, so the two must always change together.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserTopicInfo(
    @SerializedName(value = "topic_id") val topicId: Int = 0,
    @SerializedName(value = "learned_count") val learnedCount: Int = 0,
    @SerializedName(value = "updated_at") val updatedAt: String? = null,
) : Serializable, Parcelable {
    /**
     * Declared outside the primary constructor, so the generated equals, hashCode, toString and
     * copy ignore these five fields.
     */
    var subTopicName: String? = null
    var description: String? = null
    var itemCount: Int = 0
    var order: Int = 0
    var topicName: String? = null

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
        itemCount = parcel.readInt()
        order = parcel.readInt()
        subTopicName = parcel.readString()
        description = parcel.readString()
        topicName = parcel.readString()
    }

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

    companion object CREATOR : Parcelable.Creator<UserTopicInfo> {
        override fun createFromParcel(parcel: Parcel): UserTopicInfo {
            return UserTopicInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserTopicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
