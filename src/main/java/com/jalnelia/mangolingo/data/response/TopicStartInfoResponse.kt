/*
 * Carries an optional user topic and an optional list of topic items, any of which may be null, as
 * read by Gson, and lets them pass through a Parcel. writeToParcel writes a marker for the topic,
 * then a marker for the list, then the list size, then a marker before each item. The private
 * constructor reads in that same order.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.topic.UserTopicInfo
import java.io.Serializable

@Keep
data class TopicStartInfoResponse(
    @SerializedName("user_topic") @Expose val userTopic: UserTopicInfo? = null,
    @SerializedName("topic_items") @Expose val topicItems: ArrayList<TopicItemInfo?>? = null,
) : Serializable, Parcelable {
    // Every nullable value, including each list item, is preceded by a 0/1 marker
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserTopicInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The size is read only when the list marker is 1; a null list writes no size.
            val size = parcel.readInt()
            ArrayList<TopicItemInfo?>(size).apply {
                repeat(size) {
                    // For example, items [A, null] are stored as 1, 2, 1, A, 0, so null entries
                    // keep their place in the rebuilt list.
                    add(if (parcel.readInt() == 0) null else TopicItemInfo.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userTopic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userTopic.writeToParcel(parcel, flags)
        }
        // A null list and an empty list stay distinct: null writes 0, while empty writes 1 and
        // then a size of 0.
        if (topicItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topicItems.size)
            for (item in topicItems) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicStartInfoResponse> {
        override fun createFromParcel(parcel: Parcel): TopicStartInfoResponse {
            return TopicStartInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<TopicStartInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
