/*
 * Holds a sub-topic's names, id, learned and item counts and status string. It writes them to a
 * parcel in a fixed order that the nested creator reads back field for field. subTopicName has no
 * default, so every construction, including the one from a parcel, must supply it.
 */
package com.jalnelia.mangolingo.data.entity.user_home_card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TopicStatus(
    @SerializedName("topic_name")
    @Expose
    val topicName: String? = "",
    @SerializedName("sub_topic_id")
    @Expose
    val subTopicId: Int = 0,
    @SerializedName("sub_topic_name")
    @Expose
    val subTopicName: String,
    @SerializedName("learned_count")
    @Expose
    val learnedCount: Int = 0,
    @SerializedName("item_count")
    @Expose
    val itemCount: Int = 0,
    @SerializedName("status")
    @Expose
    var status: String = CardPackStatus.Visible.string,
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(topicName)
        dest.writeInt(subTopicId)
        dest.writeString(subTopicName)
        dest.writeInt(learnedCount)
        dest.writeInt(itemCount)
        dest.writeString(status)
    }

    class TopicStatusParcelCreator : Parcelable.Creator<TopicStatus> {
        override fun createFromParcel(parcel: Parcel): TopicStatus {
            // Reads in the order writeToParcel writes: string, int, string, int, int, string.
            // subTopicName and status use !! because they are non-null when written, while
            // topicName may come back null.
            return TopicStatus(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TopicStatus?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * The static field Android reads to unparcel TopicStatus.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TopicStatus> = TopicStatusParcelCreator()
    }
}
