/*
 * Carries one topic's name, optional description and its sub-topic and item counts, mapped from
 * the JSON keys topic, description, sub_topic_count and item_count, and can pass between Android
 * components as Serializable or Parcelable.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TopicInfoTable(
    @Expose
    @SerializedName("topic") 
    val topicName: String = "",
    
    @Expose
    @SerializedName("description") 
    val description: String? = null,
    
    @Expose
    @SerializedName("sub_topic_count") 
    val subTopicCount: Int = 0,

    @Expose
    @SerializedName("item_count") 
    val itemCount: Int = 0
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the argument order in createFromParcel, since a Parcel is read
     * back in sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(topicName)
        out.writeString(description)
        out.writeInt(subTopicCount)
        out.writeInt(itemCount)
    }

    companion object CREATOR : Parcelable.Creator<TopicInfoTable> {
        override fun createFromParcel(parcel: Parcel): TopicInfoTable {
            // The !! holds because writeToParcel never writes a null topicName, while description
            // is read without it since it may be null.
            return TopicInfoTable(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TopicInfoTable?> {
            return arrayOfNulls(size)
        }
    }
}
