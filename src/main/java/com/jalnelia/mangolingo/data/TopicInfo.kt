/*
 * Describes one topic and its sub topics, read by Gson from JSON and passable between Android
 * components either as Serializable or as Parcelable. The companion CREATOR rebuilds instances
 * through the parcel constructor.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

@Keep
data class TopicInfo(
    @SerializedName("topic") val topicName: String? = null
    , @SerializedName("description") val description: String? = null
    , @SerializedName("sub_topics") val subTopicList: ArrayList<SubTopicInfo>? = null
    , @SerializedName("sub_topic_count") val subTopicCount: Int = 0
    , @SerializedName("item_count") val itemCount: Int = 0
) : Serializable, Parcelable {
    // The sub topic list travels through the parcel as a JSON string.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        ParseObj.fromJson(
            parcel.readString(),
            object : TypeToken<ArrayList<SubTopicInfo>>() {}.type
        ),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Writes must keep this sequence (two strings, the JSON list, two ints) because the parcel
     * constructor reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topicName)
        parcel.writeString(description)
        parcel.writeString(ParseObj.toJson(subTopicList))
        parcel.writeInt(subTopicCount)
        parcel.writeInt(itemCount)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this object up by the name CREATOR, so the companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<TopicInfo> {
        override fun createFromParcel(parcel: Parcel): TopicInfo {
            return TopicInfo(parcel)
        }

        override fun newArray(size: Int): Array<TopicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
