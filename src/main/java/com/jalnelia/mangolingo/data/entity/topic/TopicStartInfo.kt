/*
 * Pairs a user's topic progress with its topic items and makes the pair parcelable. The Parcel
 * constructor reads fields back in the order writeToParcel wrote them, and TopicStartCreator wraps
 * that constructor for CREATOR.
 */
package com.jalnelia.mangolingo.data.entity.topic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TopicStartInfo(
    @Expose
    @SerializedName("user_topic")
    val userTopic: UserTopicInfo? = null,
    @Expose
    @SerializedName("topic_items")
    val topicItems: ArrayList<TopicItemInfo>? = null,
): Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userTopic, flags)
        // topicItems travels as a JSON string through the shared gson instance, not as
        // parcelables, so the reading side must use that same instance.
        parcel.writeString(gson.toJson(topicItems))
    }

    /**
     * The anonymous TypeToken keeps the ArrayList<TopicItemInfo> element type, which Gson needs to
     * build TopicItemInfo list items.
     */
    constructor(parcel: Parcel): this(
        userTopic = parcel.readParcelable(UserTopicInfo::class.java.classLoader),
        topicItems = gson.fromJson(parcel.readString(), object: TypeToken<ArrayList<TopicItemInfo>>(){}.type)
    )

    override fun describeContents(): Int {
        return 0
    }

    class TopicStartCreator: Parcelable.Creator<TopicStartInfo> {
        override fun createFromParcel(parcel: Parcel): TopicStartInfo {
            return TopicStartInfo(parcel)
        }

        override fun newArray(size: Int): Array<TopicStartInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: TopicStartCreator = TopicStartCreator()
    }
}
