/*
 * Turns a topic-item bookmark into the forms the app stores, in the same way as the problem
 * version. toBookmark builds a Bookmark row with the "topic_item" tag, the topic item id, a flat
 * JSON summary and the full JSON of this object. toBookmarkDetailData pairs the id with that JSON,
 * and toBookmarkSimple returns the JSON of a BookmarkTopicItem. Both toBookmark and
 * toBookmarkSimple need topicItem to be set, and toBookmark also needs insertedAt.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.BookmarkDetailData
import java.io.Serializable

@Keep
data class BookmarkTopicItemDetail(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @SerializedName("inserted_at")
    val insertedAt: String? = null,
    @SerializedName("topic_item")
    val topicItem: TopicItemInfo? = null
) : BookmarkDetail, Serializable {
    /**
     * These are declared in the body, not the constructor, so the data-class equals, hashCode,
     * copy and toString leave them out.
     */
    var title: String? = null
    var topicName: String? = null
    var subTopic: String? = null

    override fun toBookmark(): Bookmark {
        return Bookmark(
            bookmarkId,
            insertedAt!!,
            BookmarkType.TopicItem.toString(),
            topicItem!!.topicItemId,
            gson.toJson(
                JsonObject().apply {
                    addProperty("bookmark_id", bookmarkId)
                    addProperty("inserted_at", insertedAt)
                    addProperty("topic_item_id", topicItem.topicItemId)
                    // addProperty stores a null title, topic name or sub topic as a JSON null.
                    addProperty("title", title)
                    addProperty("topic_name", topicName)
                    addProperty("sub_topic", subTopic)
                }
            ),
            gson.toJson(this)
        )
    }

    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(bookmarkId, gson.toJson(this))
    }

    fun toBookmarkSimple(): String {
        return gson.toJson(
            BookmarkTopicItem(
                bookmarkId,
                insertedAt,
                topicItem!!.topicItemId,
                title = title,
                topicName = topicName,
                subTopic = subTopic
            )
        )
    }
}
