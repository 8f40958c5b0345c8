/*
 * Full form of a bookmarked topic item, pairing the bookmark fields with its TopicItemInfo. It
 * converts to a Bookmark row, to BookmarkDetailData holding only the id and the full JSON, or back
 * to the light BookmarkTopicItem JSON. The title, topic name and sub topic are set after
 * construction, for example by BookmarkTopicItem.toBookmarkDetail, and each conversion reads them.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.BookmarkDetailData
import app.bookmark.mapping.BookmarkMapper
import java.io.Serializable

@Keep
data class BookmarkTopicItemDetail(
    @Expose @SerializedName("bookmark_id") val bookmarkId: Int = 0,
    @Expose @SerializedName("inserted_at") val insertedAt: String? = null,
    @Expose @SerializedName("topic_item") val topicItem: TopicItemInfo? = null,
) : BookmarkMapper, Serializable {

    /**
     * These three are declared in the body, so the data class equals, hashCode, copy and toString
     * leave them out.
     */
    var title: String? = null
    var topicName: String? = null
    var subTopic: String? = null

    /**
     * Requires insertedAt and topicItem to be non-null. The !! checks run before the data block,
     * which lets it use topicItem directly.
     */
    override fun toBookmark(): Bookmark = Bookmark(
        bookmarkId = bookmarkId,
        insertedAt = insertedAt!!,
        type = BookmarkType.TopicItem.type,
        itemId = topicItem!!.topicItemId,
        data = JsonObject().apply {
            addProperty("bookmark_id", bookmarkId)
            addProperty("inserted_at", insertedAt)
            addProperty("topic_item_id", topicItem.topicItemId)
            addProperty("title", title)
            addProperty("topic_name", topicName)
            addProperty("sub_topic", subTopic)
        }.let { gson.toJson(it) },
        dataDetail = gson.toJson(this)
    )

    override fun toBookmarkDetailData(): BookmarkDetailData = BookmarkDetailData(
        bookmarkId = bookmarkId,
        dataDetail = gson.toJson(this)
    )

    /**
     * Throws when topicItem is null.
     */
    fun toBookmarkSimple(): String {
        return gson.toJson(
            BookmarkTopicItem(
                bookmarkId = bookmarkId,
                insertedAt = insertedAt,
                topicItemId = topicItem!!.topicItemId,
                title = title,
                topicName = topicName,
                subTopic = subTopic
            )
        )
    }
}
