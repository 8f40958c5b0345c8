/*
 * Holds the three topic lists that Gson reads from topics, popular_topics and user_topics. Each
 * list is nullable and defaults to null, so callers must handle a missing list. Unlike the other
 * responses here, it is Serializable but not Parcelable.
 */
package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.topic.PopularTopicInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicInfo
import com.jalnelia.mangolingo.data.entity.topic.UserTopicInfo
import java.io.Serializable

@Keep
data class TopicListInfoResponse(
    @SerializedName("topics") @Expose val topics: List<TopicInfo>? = null,
    @SerializedName("popular_topics") @Expose val popularTopics: List<PopularTopicInfo>? = null,
    @SerializedName("user_topics") @Expose val userTopics: List<UserTopicInfo>? = null,
) : Serializable
