/*
 * Holds a light topic-item bookmark with its JSON field names. toBookmarkDetail upgrades it to a
 * BookmarkTopicItemDetail once the full TopicItemInfo is available.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BookmarkTopicItem(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @SerializedName("inserted_at")
    val insertedAt: String? = null,
    @SerializedName("topic_item_id")
    val topicItemId: Int = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("topic_name")
    var topicName: String? = null,
    @SerializedName("sub_topic")
    var subTopic: String? = null
) : BookmarkSimple, Serializable {
    fun toBookmarkDetail(data: Any?): BookmarkDetail {
        // A null argument also fails this check and throws, since null is not a TopicItemInfo.
        if (data !is TopicItemInfo) {
            throw IllegalArgumentException("data is not TopicItemInfo: $data")
        }
        return BookmarkTopicItemDetail(
            bookmarkId, insertedAt, data
        ).apply {
            // The detail constructor takes no title fields, so they are copied onto the new object
            // afterwards. The this@ label takes the values from this record rather than from the
            // new object.
            this.title = this@BookmarkTopicItem.title
            this.topicName = this@BookmarkTopicItem.topicName
            this.subTopic = this@BookmarkTopicItem.subTopic
        }
    }
}
