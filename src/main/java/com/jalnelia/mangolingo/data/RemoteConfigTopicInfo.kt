/*
 * Names a topic and subtopic by name and numeric id, as read from JSON.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; absent values
 * become null or 0.
 */
@Keep
data class RemoteConfigTopicInfo(
    @SerializedName(value = "topic_name") val topicName: String? = null,
    @SerializedName(value = "sub_topic_name") val subTopicName: String? = null,
    @SerializedName(value = "sub_topic_id") val subTopicId: Int = 0
) : Serializable
