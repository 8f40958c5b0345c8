/*
 * Light form of a bookmarked topic item that holds only ids and labels. toBookmarkDetail joins it
 * with a loaded TopicItemInfo to build the full BookmarkTopicItemDetail.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import app.bookmark.mapping.BookmarkMapper
import java.io.Serializable

@Keep
data class BookmarkTopicItem(
    @Expose @SerializedName("bookmark_id") val bookmarkId: Int = 0,
    @Expose @SerializedName("inserted_at") val insertedAt: String? = null,
    @Expose @SerializedName("topic_item_id") val topicItemId: Int = 0,
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("topic_name") var topicName: String? = null,
    @Expose @SerializedName("sub_topic") var subTopic: String? = null
) : Serializable {
    fun toBookmarkDetail(data: Any?): BookmarkMapper {
        // Fails with IllegalArgumentException for null or any other type. Passing the check also
        // smart-casts data for the constructor call.
        require(data is TopicItemInfo) { "data is not TopicItemInfo: $data" }

        return BookmarkTopicItemDetail(
            bookmarkId = bookmarkId,
            insertedAt = insertedAt,
            topicItem = data
        ).apply {
            // The labels are body properties of the detail class, not constructor parameters, so
            // they have to be copied after construction.
            title = this@BookmarkTopicItem.title
            topicName = this@BookmarkTopicItem.topicName
            subTopic = this@BookmarkTopicItem.subTopic
        }
    }
}
