/*
 * Carries three optional topic lists decoded from JSON by Gson, and lets them pass through an
 * Android Parcel. writeToParcel flattens the lists in a fixed order, and TopicListCreator reads
 * them back in that same order, so the two must change together. CREATOR is the entry point to
 * TopicListCreator. Each list keeps null apart from empty. The popular and user lists also keep
 * null entries. clone gives the caller new list containers to hold on their own.
 */
package com.jalnelia.mangolingo.data.entity.topic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TopicListInfo(
    @Expose
    @SerializedName("topics")
    val topics: List<TopicInfo>? = null,
    @Expose
    @SerializedName("popular_topics")
    val popularTopics: List<PopularTopicInfo?>? = null,
    @Expose
    @SerializedName("user_topics")
    val userTopics: List<UserTopicInfo?>? = null,
): Parcelable, Cloneable, Serializable {

    /**
     * toMutableList gives each non-null list a new container, so the clone's lists are not this
     * instance's list objects. The items inside are still the same references, and a null list
     * stays null.
     */
    override fun clone(): TopicListInfo {
        return copy(topics = topics?.toMutableList(), popularTopics = popularTopics?.toMutableList(), userTopics = userTopics?.toMutableList())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list: presence flag, then size, then the items
        if (topics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topics.size)
            // TopicInfo items get no per-item flag because the list type forbids nulls, so the
            // reader calls TopicInfo.CREATOR directly for each slot.
            topics.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (popularTopics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popularTopics.size)
            // For example, popularTopics = [a, null] writes 1, 2, 1, then a's fields, then 0.
            popularTopics.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (userTopics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userTopics.size)
            userTopics.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class TopicListCreator: Parcelable.Creator<TopicListInfo> {
        override fun createFromParcel(parcel: Parcel): TopicListInfo {
            // Reads must mirror writeToParcel exactly. A 0 flag yields a null list rather than an
            // empty one; otherwise the size says how many items follow.
            val topics = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val topics = ArrayList<TopicInfo>(size)
                repeat(size) {
                    topics.add(TopicInfo.CREATOR.createFromParcel(parcel))
                }
                topics
            }
            val popularTopics = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val popularTopics = ArrayList<PopularTopicInfo?>(size)
                repeat(size) {
                    val popularItem = if (parcel.readInt() == 0) null else PopularTopicInfo.CREATOR.createFromParcel(parcel)
                    popularTopics.add(popularItem)
                }
                popularTopics
            }
            val userTopics = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val userTopics = ArrayList<UserTopicInfo?>(size)
                repeat(size) {
                    val userTopicItem = if (parcel.readInt() == 0) null else UserTopicInfo.CREATOR.createFromParcel(parcel)
                    userTopics.add(userTopicItem)
                }
                userTopics
            }
            return TopicListInfo(topics = topics, popularTopics = popularTopics, userTopics = userTopics)
        }

        override fun newArray(size: Int): Array<TopicListInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicListInfo> = TopicListCreator()
    }
}
