/*
 * Wraps the user_topic JSON object, read by Gson, as an optional UserTopicInfo.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TopicLearnInfo(
    @SerializedName("user_topic") val userTopic: UserTopicInfo? = null
) : Serializable
