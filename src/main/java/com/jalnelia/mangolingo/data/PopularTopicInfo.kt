/*
 * Carries one popular topic whose topic_id and count come from JSON through the primary
 * constructor, while the item, learned, order and name fields are set afterwards. The object can
 * be sent through an Android Parcel, and writeToParcel and the Parcel constructor must use the
 * same field order.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PopularTopicInfo(
    @SerializedName("topic_id")
    val topicId: Int = 0,
    @SerializedName("count")
    val visitCount: Int = 0
) : Serializable, Parcelable {
    /**
     * Because these six properties are declared in the body, the data-class equals, hashCode,
     * toString and copy leave them out, so instances with equal topicId and visitCount compare
     * equal whatever their counts or names.
     */
    var itemCount: Int = 0
    var learnedCount: Int = 0
    var order: Int = 0
    var subTopicName: String? = null
    var description: String? = null
    var topicName: String? = null

    /**
     * Reads topicId and visitCount first to build the object, then the body fields, matching the
     * write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
        itemCount = parcel.readInt()
        learnedCount = parcel.readInt()
        order = parcel.readInt()
        subTopicName = parcel.readString()
        description = parcel.readString()
        topicName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(topicId)
        parcel.writeInt(visitCount)
        parcel.writeInt(itemCount)
        parcel.writeInt(learnedCount)
        parcel.writeInt(order)
        parcel.writeString(subTopicName)
        parcel.writeString(description)
        parcel.writeString(topicName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PopularTopicInfo> {
        override fun createFromParcel(parcel: Parcel): PopularTopicInfo {
            return PopularTopicInfo(parcel)
        }

        override fun newArray(size: Int): Array<PopularTopicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
