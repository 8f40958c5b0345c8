/*
 * Wraps an optional user topic record, read from the user_topic JSON key, and supports Java
 * serialization.
 */
package com.jalnelia.mangolingo.data.entity.topic

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class TopicLearnInfo(
    @Expose
    @SerializedName("user_topic")
    val userTopic: UserTopicInfo? = null,
) : Serializable
