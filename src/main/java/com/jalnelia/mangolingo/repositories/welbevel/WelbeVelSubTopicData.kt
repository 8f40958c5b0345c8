/*
 * Describes a subtopic by topic id, name and a list of TopicItemInfo, mapped to JSON keys for Gson
 * and made Parcelable through Parcelize.
 */
package com.jalnelia.mangolingo.repositories.welbevel

import android.os.Parcelable

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * The empty-list default applies only when the object is built in Kotlin, so callers should still
 * handle null in topicItemList.
 */
@Keep
@Parcelize
data class WelbeVelSubTopicData(
    @SerializedName("topic_id")
    @Expose
    val topicId: Int,
    @SerializedName("subtopic_name")
    @Expose
    val subTopicName: String,
    @SerializedName("topic_item_list")
    @Expose
    val topicItemList: List<TopicItemInfo>? = arrayListOf()
) : Parcelable, Serializable {
    /**
     * Renders the object as JSON through the shared gson instance.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }
}
