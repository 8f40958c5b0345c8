/*
 * Holds one topic entry parsed by Gson from the keys topic_name, sub_topic_name and sub_topic_id.
 * When a key is absent, the field keeps null or 0.
 */
package com.jalnelia.mangolingo.data.entity.remote_config

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RemoteConfigTopicInfo(
    @Expose
    @SerializedName("topic_name")
    val topicName: String? = null,

    @Expose
    @SerializedName("sub_topic_name")
    val subTopicName: String? = null,

    @Expose
    @SerializedName("sub_topic_id")
    val subTopicId: Int = 0
) : Serializable
