/*
 * Describes a subtopic with an id, a name and an optional topic item list, and can be moved as
 * Serializable or as Parcelable. writeToParcel and the Parcel constructor must use the same order:
 * the id, the name, a flag of 1 or 0 for whether the list exists, and then the size and each item
 * as a Serializable.
 */
package com.jalnelia.mangolingo.repositories

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.TopicItemInfo
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class WelbeVelSubTopicData(
    @SerializedName(value = "topic_id") val topicId: Int,
    @SerializedName(value = "subtopic_name") val subTopicName: String,
    @SerializedName(value = "topic_item_list") val topicItemList: List<TopicItemInfo>? = arrayListOf()
) : Serializable, Parcelable {
    override fun toString(): String {
        return gson.toJson(this)
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            (1..parcel.readInt()).map { parcel.readSerializable() as TopicItemInfo }
        } else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(topicId)
            writeString(subTopicName.toString())
            topicItemList?.apply {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                for (item in this) {
                    parcel.writeSerializable(item)
                }
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WelbeVelSubTopicData> {
        override fun createFromParcel(parcel: Parcel): WelbeVelSubTopicData {
            return WelbeVelSubTopicData(parcel)
        }

        override fun newArray(size: Int): Array<WelbeVelSubTopicData?> {
            return arrayOfNulls(size)
        }
    }
}
