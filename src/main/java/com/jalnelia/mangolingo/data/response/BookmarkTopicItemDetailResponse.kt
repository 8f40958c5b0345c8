/*
 * Holds a topic-item bookmark read from JSON and turns it into local storage records through
 * BookmarkMapper. toBookmark builds a Bookmark row tagged as a topic item and keyed by the topic
 * item's id. That row carries a flat snake_case JSON summary plus the whole object serialized by
 * the shared gson. toBookmarkDetailData pairs the bookmark id with that same full JSON. Title,
 * topic name and sub-topic are not constructor values, so they must be set before the mapping
 * calls or the summaries hold them as null.
 */
package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.db.BookmarkDetailData
import app.bookmark.mapping.BookmarkMapper
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BookmarkTopicItemDetailResponse(
    @Expose @SerializedName("bookmark_id") val bookmarkId: Int = 0,
    @Expose @SerializedName("inserted_at") val insertedAt: String? = null,
    @Expose @SerializedName("topic_item") val topicItem: TopicItemInfo? = null,
) : Serializable, BookmarkMapper {
    /**
     * These are body properties, so data-class equals, hashCode and copy ignore them, and a copy
     * starts with all three null.
     */
    var title: String? = null
    var topicName: String? = null
    var subTopic: String? = null

    /**
     * Throws NullPointerException when insertedAt or topicItem is null.
     */
    override fun toBookmark(): Bookmark {
        return Bookmark(
            bookmarkId,
            insertedAt!!,
            BookmarkType.TopicItem.type,
            topicItem!!.topicItemId,
            // flat JSON summary of the bookmark
            gson.toJson(JsonObject().apply {
                addProperty("bookmark_id", bookmarkId)
                addProperty("inserted_at", insertedAt)
                addProperty("topic_item_id", topicItem.topicItemId)
                addProperty("title", title)
                addProperty("topic_name", topicName)
                addProperty("sub_topic", subTopic)
            }),
            gson.toJson(this)
        )
    }

    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(bookmarkId, gson.toJson(this))
    }

    fun toBookmarkSimple(): String {
        // Throws if topicItem is null.
        return gson.toJson(BookmarkTopicItem(bookmarkId, insertedAt, topicItem!!.topicItemId, title, topicName, subTopic))
    }

    /**
     * Leaves out title, topicName and subTopic, since only constructor values are printed.
     */
    override fun toString(): String {
        return "BookmarkTopicItemDetailResponse(bookmarkId=$bookmarkId, insertedAt=$insertedAt, topicItem=$topicItem)"
    }
}
