/*
 * Holds one popular-topic entry, where Gson fills only topicId and visitCount from JSON and the
 * other mutable fields keep their defaults until other code sets them. It can travel through Java
 * serialization or an Android Parcel, and writeToParcel and PopularTopicInfoCreator must use the
 * same field order. clone gives an independent copy.
 */
package com.jalnelia.mangolingo.data.entity.topic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PopularTopicInfo(
        @Expose @SerializedName("topic_id") val topicId: Int = 0,
        @Expose @SerializedName("count") val visitCount: Int = 0,
        var itemCount: Int = 0,
        var learnedCount: Int = 0,
        var order: Int = 0,
        var subTopicName: String? = null,
        var description: String? = null,
        var topicName: String? = null
) : Serializable, Parcelable, Cloneable {
    /**
     * Builds a new instance from the current values, so changing a var field on the copy leaves
     * the original untouched; the strings are shared, but String is immutable.
     */
    public override fun clone(): PopularTopicInfo {
        return PopularTopicInfo(topicId, visitCount, itemCount, learnedCount, order, subTopicName, description, topicName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes five ints and then three nullable strings; createFromParcel reads them back by
     * position in exactly this order, so adding or reordering a field means changing both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(topicId)
        out.writeInt(visitCount)
        out.writeInt(itemCount)
        out.writeInt(learnedCount)
        out.writeInt(order)
        out.writeString(subTopicName)
        out.writeString(description)
        out.writeString(topicName)
    }

    class PopularTopicInfoCreator : Parcelable.Creator<PopularTopicInfo> {
        override fun createFromParcel(parcel: Parcel): PopularTopicInfo {
            return PopularTopicInfo(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PopularTopicInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularTopicInfo> = PopularTopicInfoCreator()
    }

}
