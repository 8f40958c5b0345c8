/*
 * Holds one sub topic read by Gson; order and learnedCount lack a serialized name, so Gson matches
 * them by field name, and they stay mutable after parsing.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SubTopicInfo(
    @SerializedName("id")
    val topicId: Int = 0
    , @SerializedName("topic") val topicName: String? = null
    , @SerializedName("sub_topic") val subTopicName: String? = null
    , @SerializedName("description") val description: String? = null
    , @SerializedName("item_count") val itemCount: Int = 0
    , var order: Int = 0
    , var learnedCount: Int = 0
) : Serializable
