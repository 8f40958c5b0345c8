/*
 * Describes one sub-topic as parsed by Gson: an id, names, a description and an item count, plus
 * order and learnedCount, which can be changed afterwards. It can cross a Parcel, where
 * writeToParcel and SubTopicInfoCreator must agree on field order. TopicInfo also writes these
 * same fields directly inside its own parcel.
 */
package com.jalnelia.mangolingo.data.entity.topic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SubTopicInfo(
        @Expose @SerializedName("id") val topicId: Int = 0,
        @Expose @SerializedName("topic") val topicName: String? = null,
        @Expose @SerializedName("sub_topic") val subTopicName: String? = null,
        @Expose @SerializedName("description") val description: String? = null,
        @Expose @SerializedName("item_count") val itemCount: Int = 0,
        @Expose var order: Int = 0,
        @Expose var learnedCount: Int = 0
) : Serializable, Parcelable, Cloneable {
    /**
     * Copies every field into a new instance, so setting order or learnedCount on the copy leaves
     * the original unchanged.
     */
    public override fun clone(): SubTopicInfo {
        return SubTopicInfo(topicId, topicName, subTopicName, description, itemCount, order, learnedCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is one int, three strings and three ints, and createFromParcel must mirror it.
     * TopicInfo embeds these bytes with no length marker, so any change here also shifts what
     * TopicInfo reads after each sub-topic.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(topicId)
        out.writeString(topicName)
        out.writeString(subTopicName)
        out.writeString(description)
        out.writeInt(itemCount)
        out.writeInt(order)
        out.writeInt(learnedCount)
    }

    class SubTopicInfoCreator : Parcelable.Creator<SubTopicInfo> {
        override fun createFromParcel(parcel: Parcel): SubTopicInfo {
            return SubTopicInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SubTopicInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubTopicInfo> = SubTopicInfoCreator()
    }

}
