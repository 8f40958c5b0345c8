/*
 * Represents a topic with its nested sub-topics, parsed by Gson and able to travel as a Parcel.
 * writeToParcel flattens the nested list by handing each element to SubTopicInfo.writeToParcel.
 * TopicInfoCreator reads the same sequence back and calls SubTopicInfo.CREATOR for each element
 * that is present. Both sides must stay in step, because the parcel carries values in order with
 * no field names.
 */
package com.jalnelia.mangolingo.data.entity.topic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

@Keep
data class TopicInfo(
        @Expose @SerializedName("topic") val topicName: String = "",
        @Expose @SerializedName("description") val description: String? = null,
        @Expose @SerializedName("sub_topics") val subTopicList: List<SubTopicInfo?>? = null,
        @Expose @SerializedName("sub_topic_count") val subTopicCount: Int = 0,
        @Expose @SerializedName("item_count") val itemCount: Int = 0
) : Serializable, Parcelable, Cloneable {
    /**
     * Lowercases the whole name and then uppercases only its first character, so "SPORTS news"
     * becomes "Sports news"; an empty name stays empty. Locale.ROOT keeps the result the same
     * whatever the device locale is.
     */
    val topicNameCapitalized: String get() {
        var capitalizedTopicName = topicName.lowercase(Locale.ROOT)
        if (capitalizedTopicName.isNotEmpty()) {
            capitalizedTopicName = capitalizedTopicName[0].toString().uppercase(Locale.ROOT) + capitalizedTopicName.substring(1)
        }
        return capitalizedTopicName
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same subTopicList and the same
     * SubTopicInfo objects.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(topicName)
        out.writeString(description)

        // Presence flag and size, then a presence flag before each element
        if (subTopicList == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(subTopicList.size)
            subTopicList.forEach {
                if (it == null) out.writeInt(0) else {
                    out.writeInt(1)
                    // Writes the sub-topic fields inline with no size marker, so the reader must
                    // consume exactly the fields SubTopicInfo wrote.
                    it.writeToParcel(out, flags)
                }
            }
        }
        out.writeInt(subTopicCount)
        out.writeInt(itemCount)
    }

    class TopicInfoCreator : Parcelable.Creator<TopicInfo> {
        override fun createFromParcel(parcel: Parcel): TopicInfo {
            val topicName = parcel.readString()
            val description = parcel.readString()
            val subTopicList: ArrayList<SubTopicInfo?>?
            if (parcel.readInt() == 0) {
                subTopicList = null
            } else {
                val size = parcel.readInt()
                subTopicList = ArrayList(size)
                repeat(size) {
                    subTopicList.add(if (parcel.readInt() == 0) null else SubTopicInfo.CREATOR.createFromParcel(parcel))
                }
            }
            val subTopicCount = parcel.readInt()
            val itemCount = parcel.readInt()
            // topicName!! throws if the string read is null; writeToParcel always writes the
            // non-null topicName, so a parcel produced by this class passes this check.
            return TopicInfo(topicName!!, description, subTopicList, subTopicCount, itemCount)
        }

        override fun newArray(size: Int): Array<TopicInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicInfo> = TopicInfoCreator()
    }

}
